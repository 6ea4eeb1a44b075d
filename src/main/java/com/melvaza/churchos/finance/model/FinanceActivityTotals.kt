package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to 0.0, so absent keys decode as zero.
 */
@Serializable
data class FinanceActivityTotals(
    val openingBalance: Double = 0.0,
    val income: Double = 0.0,
    val expenditure: Double = 0.0,
    val closingBalance: Double = 0.0,
    val net: Double = 0.0,
    val transfers: Double = 0.0
)
