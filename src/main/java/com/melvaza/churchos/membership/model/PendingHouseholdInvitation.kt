/*
 * Serializable invitation entry: id is required, while missing fields default to empty strings and
 * role defaults to member.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingHouseholdInvitation(
    val id: String,
    val memberId: String = "",
    val memberName: String = "",
    val role: String = "member",
    val createdAt: String = "",
)
