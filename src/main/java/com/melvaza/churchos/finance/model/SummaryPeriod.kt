/*
 * Serializable summary amounts held as Doubles; missing totals decode as zero, while opening and
 * closing balances stay null to mark them unknown.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryPeriod(
    val income: Double = 0.0,
    val expenditure: Double = 0.0,
    val netSurplusDeficit: Double = 0.0,
    val transfers: Double = 0.0,
    val openingBalance: Double? = null,
    val closingBalance: Double? = null
)
