package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Summary comparison data
 */
@Serializable
data class SummaryComparison(
    val previousYear: Double? = null,
    val previousIncome: Double? = null,      // Previous year total income
    val previousExpenditure: Double? = null, // Previous year total expenditure
    val previousNet: Double? = null,         // Previous year net
    val previousBalance: Double? = null,     // Previous year balance
)
