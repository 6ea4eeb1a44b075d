/*
 * Serializable suggestion holding a statement date, nullable opening and closing balances, preview
 * rows and a summary row count, all defaulted.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class ServerMappingSuggestion(val statementDate: String = "", val openingBalance: Double? = null, val closingBalance: Double? = null, val previewRows: List<List<String>> = emptyList(), val summaryRowCount: Int = 0)
