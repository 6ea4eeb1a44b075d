/*
 * Holds one month's total and records, defaulting to zero and empty.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable data class MonthSummary(
    val month: String,
    val total: Double = 0.0,
    val records: List<TransactionRecord> = emptyList(),
)
