/*
 * Serializable member list and manage flag, defaulting to empty and false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembersResponse(
    val members: List<MemberDirectoryCard> = emptyList(),
    val canManage: Boolean = false,
)
