package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Result of a trial balance computation: per-category rows, column totals,
 * the variance, and whether the balance ties out.
 */
@Serializable
data class TrialBalanceData(
    val rows: List<TrialBalanceRow> = emptyList(),
    val totalOpening: Double = 0.0,
    val totalDebit: Double = 0.0,
    val totalCredit: Double = 0.0,
    val totalClosing: Double = 0.0,

    /** Closing bank balance. */
    val bankClosing: Double = 0.0,

    /** Difference between the bank and the ledger closing balances. */
    val variance: Double = 0.0,

    /** True when the ledger ties out to the bank balance. */
    val balanced: Boolean = true
) {
    /**
     * Getter-only alias that always returns balanced; having no backing field, it is left out when
     * kotlinx.serialization encodes this class.
     */
    val isBalanced: Boolean
        get() = balanced
}
