/*
 * Serializable income, expenditure and net for one month; missing amounts deserialize as zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryMonthlyTrend(
    val month: String,
    val income: Double = 0.0,
    val expenditure: Double = 0.0,
    val net: Double = 0.0
)
