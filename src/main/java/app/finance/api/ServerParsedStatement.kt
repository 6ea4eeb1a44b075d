/*
 * The server's parsed bank statement, with account details, balances, totals, transactions and
 * reconciliation state. Every field except id has a default, so a payload that leaves fields out
 * still decodes and fills them with empty or zero values.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class ServerParsedStatement(
    val id: String,
    val bank: String = "",
    val accountLast4: String = "",
    val statementDate: String = "",
    val monthLabel: String = "",
    val openingBalance: Double = 0.0,
    val closingBalance: Double = 0.0,
    val totalDebit: Double = 0.0,
    val totalCredit: Double = 0.0,
    val transactions: List<ServerStatementTransaction> = emptyList(),
    val reconciled: Boolean = false,
    val variance: Double = 0.0,
    val ledgerAccountId: String? = null,
)
