/*
 * Wraps invitations for decoding; an absent list decodes as empty.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MyHouseholdInvitationsResponse(
    val invitations: List<MyHouseholdInvitation> = emptyList()
)
