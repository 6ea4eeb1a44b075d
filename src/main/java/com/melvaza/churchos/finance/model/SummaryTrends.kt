/*
 * Serializable wrapper for monthly trend entries; a missing list decodes as empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryTrends(
    val monthly: List<SummaryMonthlyTrend> = emptyList()
)
