/*
 * Holds account totals, an optional fund breakdown, foreign holdings and period; every field has a
 * default, so keys missing from decoded data become zero, empty or null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Nullable figures default to null rather than zero, so an unknown value stays distinct from a
 * real zero.
 */
@Serializable
data class AccountsSummary(
    val totalBalance: Double = 0.0,
    val totalIncome: Double = 0.0,
    val totalExpense: Double = 0.0,
    val transactionCount: Int = 0,
    val fundsByType: SummaryFundsByType? = null,
    val foreignHoldings: List<ForeignHoldingRow> = emptyList(),
    val period: AccountsPeriod? = null,
    val net: Double? = null,
    val bankAndCashBalance: Double? = null,
    val bankAndCashAsOf: String? = null,
    val pettyCashBalance: Double? = null,
    val pettyCashAsOf: String? = null
)
