/*
 * Serializable leadership directory payload; absent fields decode to an empty leader list and
 * canManage false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipDirectoryResponse(
    val leaders: List<LeadershipLeader> = emptyList(),
    val canManage: Boolean = false,
)
