/*
 * Serializable wrapper for pending invitations; a missing list decodes as empty.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingHouseholdInvitationsResponse(
    val invitations: List<PendingHouseholdInvitation> = emptyList(),
)
