/*
 * Carries serializable balance sheet totals, each defaulting to zero so an instance built with no
 * arguments still holds valid figures.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BalanceSheetData(
    val bankBalance: Double = 0.0,
    val departmentTotal: Double = 0.0,
    val emergencyBalance: Double = 0.0,
    val churchFunds: Double = 0.0,
    val totalLiabilities: Double = 0.0,
    val netFundBalance: Double = 0.0
) {
    /**
     * Recomputed on every read; only bankBalance feeds it.
     */
    val totalAssets: Double get() = bankBalance
    val totalEquity: Double get() = netFundBalance
}
