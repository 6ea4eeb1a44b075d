/*
 * Serializable report budget totals; each field defaults to 0.0 when omitted or unset.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportBudgetSummary(
    val totalIncome: Double = 0.0,
    val totalExpenses: Double = 0.0,
    val net: Double = 0.0
)
