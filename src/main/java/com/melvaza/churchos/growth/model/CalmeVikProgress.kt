package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/** Progress through a reading plan. */
@Serializable
data class CalmeVikProgress(
    val started: Boolean = false,
    val startedAt: String? = null,
    val completedDayIds: List<String> = emptyList(),
    val currentDayNumber: Int? = null,
)
