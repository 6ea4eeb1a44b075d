/*
 * Serializable request body carrying a household invitation action as free-form text.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdInvitationActionPayload(
    val action: String,
)
