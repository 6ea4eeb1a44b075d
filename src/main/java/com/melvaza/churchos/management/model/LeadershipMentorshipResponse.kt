/*
 * Wraps mentorship pairs with a manage flag; absent fields decode as an empty list and false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipMentorshipResponse(
    val pairs: List<LeadershipMentorshipRecord> = emptyList(),
    val canManage: Boolean = false,
)
