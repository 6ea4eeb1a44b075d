/*
 * Serializable wrapper whose year and schedule each decode to null when missing from input.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class HqShareResponse(
    val year: Int? = null,
    val schedule: HqShareSchedule? = null,
)
