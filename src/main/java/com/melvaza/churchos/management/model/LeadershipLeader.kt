/*
 * One entry in the directory's leaders list; absent fields decode to empty id and name, null email
 * and phone, and no roles.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipLeader(
    val memberId: String = "",
    val memberName: String = "",
    val email: String? = null,
    val phone: String? = null,
    val roles: List<LeadershipLeaderRole> = emptyList(),
)
