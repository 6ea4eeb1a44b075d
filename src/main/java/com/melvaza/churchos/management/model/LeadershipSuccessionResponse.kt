package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

// Response types
@Serializable
data class LeadershipSuccessionResponse(
    val roles: List<LeadershipSuccessionRecord> = emptyList(),
    val canManage: Boolean = false,
    val enabled: Boolean = true
)
