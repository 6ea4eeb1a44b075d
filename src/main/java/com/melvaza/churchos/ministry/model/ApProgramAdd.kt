/*
 * Carries the data for adding a program entry in one kotlinx-serializable value.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every field but plannedDate defaults to null, so callers must pass plannedDate, though null is
 * allowed.
 */
@Serializable
data class ApProgramAdd(
    val programYear: Int,
    val title: String? = null,
    val titles: List<String>? = null,
    val plannedDate: String?,
    val approved: Boolean? = null,
    val outcome: String? = null,
    val note: String? = null
)
