/*
 * Serializable suggestion of a statement date, optional balances, preview rows and summary row
 * count; every field has a default, so any may be absent.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class ServerMappingSuggestion(
    val statementDate: String = "",
    val openingBalance: Double? = null,
    val closingBalance: Double? = null,
    val previewRows: List<List<String>> = emptyList(),
    val summaryRowCount: Int = 0,
)
