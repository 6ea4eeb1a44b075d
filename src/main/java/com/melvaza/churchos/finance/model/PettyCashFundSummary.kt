package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Petty cash fund income, expense and balance, together with the total petty cash balance.
 */
@Serializable
data class PettyCashFundSummary(
    val fundIncome: Double = 0.0,
    val fundExpense: Double = 0.0,
    val fundBalance: Double = 0.0,
    val totalPettyCashBalance: Double = 0.0
)
