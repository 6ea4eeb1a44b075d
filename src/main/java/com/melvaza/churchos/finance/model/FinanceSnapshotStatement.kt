/*
 * Holds one bank statement as a kotlinx-serializable record with balances, reconciliation state
 * and its transactions.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with missing fields; nullable ones like
 * balanceMatches and variance stay null when unset, apart from false or zero.
 */
@Serializable
data class FinanceSnapshotStatement(
    val id: String = "",
    val bank: String = "",
    val accountType: String? = null,
    val accountLast4: String = "",
    val statementDate: String = "",
    val month: String = "",
    val monthLabel: String = "",
    val openingBalance: Double = 0.0,
    val closingBalance: Double = 0.0,
    val reconciled: Boolean = false,
    val ledgerAccountId: String? = null,
    val transactions: List<FinanceSnapshotTransaction> = emptyList(),
    val balanceMatches: Boolean? = null,
    val variance: Double? = null,
    val reconciledAt: String? = null,
)
