package app.finance.api

import kotlinx.serialization.Serializable

/** Extracted statement metadata (mirrors the server `metadata` object). All fields optional. */
@Serializable
data class ServerStatementMetadata(
    val accountLabel: String = "",
    val statementDate: String = "",
    val monthLabel: String = "",
    val openingBalance: Double? = null,
    val closingBalance: Double? = null
)
