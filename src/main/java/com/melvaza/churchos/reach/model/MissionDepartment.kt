package com.melvaza.churchos.reach.model

import kotlinx.serialization.Serializable

/**
 * Mission department entry with an optional leader name.
 */
@Serializable
data class MissionDepartment(
    val id: String,
    val name: String,
    val leaderName: String? = null
)
