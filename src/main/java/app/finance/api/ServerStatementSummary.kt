/*
 * Carries statement totals decoded with kotlinx.serialization; each missing key falls back to
 * zero, false or an empty month, except balanceMatches, which stays null when absent.
 */
package app.finance.api

import kotlinx.serialization.Serializable

/**
 * An empty JSON object decodes to all defaults.
 */
@Serializable
data class ServerStatementSummary(
    val coverageMonth: String = "",
    val transactionCount: Int = 0,
    val incomeCount: Int = 0,
    val expenseCount: Int = 0,
    val reviewCount: Int = 0,
    val openingBalance: Double = 0.0,
    val closingBalance: Double = 0.0,
    val totalCredit: Double = 0.0,
    val totalDebit: Double = 0.0,
    val reconciled: Boolean = false,
    val variance: Double = 0.0,
    val balanceChecks: Boolean = false,
    val balanceMatches: Boolean? = null,
)
