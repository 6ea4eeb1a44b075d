/*
 * Serializable comparison of a current and previous value, with their difference and an optional
 * percent that defaults to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipTrend(
    val current: Double = 0.0,
    val previous: Double = 0.0,
    val difference: Double = 0.0,
    val percent: Double? = null
)
