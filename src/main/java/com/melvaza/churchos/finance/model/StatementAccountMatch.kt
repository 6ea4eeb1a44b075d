package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * An account matched against a statement, with the bank and last four account
 * digits read from that statement.
 */
@Serializable
data class StatementAccountMatch(
    val id: String,
    val name: String,
    val accountType: String = "bank",
    val bankName: String? = null,
    val accountNumber: String? = null,
    val statementBank: String? = null,
    val statementAccountLast4: String? = null,
)
