package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Totals for a petty cash fund (income/expense/balance).
 */
@Serializable
data class PettyCashFundTotals(
    val fundIncome: Double = 0.0,
    val fundExpense: Double = 0.0,
    val fundBalance: Double = 0.0
)
