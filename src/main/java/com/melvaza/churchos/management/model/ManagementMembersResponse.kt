/*
 * Serializable members-list payload; absent fields decode to null rows and false permission flags.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ManagementMembersResponse(
    val members: List<ManagementMemberRow>? = null,
    val canManage: Boolean = false,
    val canPromoteAdmins: Boolean = false,
)
