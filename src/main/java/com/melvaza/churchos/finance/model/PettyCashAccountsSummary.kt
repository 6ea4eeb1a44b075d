/*
 * Carries petty cash fund and float totals, plus transaction and active float counts, as one
 * serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to zero, so decoding fills in any field that the input leaves out.
 */
@Serializable
data class PettyCashAccountsSummary(
    val closingBalance: Double = 0.0,
    val floatClosingBalance: Double = 0.0,
    val fundIncome: Double = 0.0,
    val fundExpense: Double = 0.0,
    val fundBalance: Double = 0.0,
    val totalFloat: Double = 0.0,
    val totalSpent: Double = 0.0,
    val transactionCount: Int = 0,
    val activeFloats: Int = 0
)

/** Reply of the petty cash accounts summary endpoint. */
@Serializable
data class PettyCashAccountsSummaryResponse(
    val summary: PettyCashAccountsSummary = PettyCashAccountsSummary(),
    val floats: List<PettyCashFloatEntry> = emptyList(),
)
