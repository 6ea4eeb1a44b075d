/*
 * Serializable record of one reconciliation session: statement and ledger balances, matched and
 * unmatched totals, the difference, status and who reconciled it.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so decoding succeeds when those keys are missing; status
 * starts as draft.
 */
@Serializable
data class ReconciliationSession(
    val id: String,
    val churchId: String = "",
    val accountId: String = "",
    val statementId: String = "",
    val periodKey: String = "",
    val statementOpeningBalance: Double = 0.0,
    val statementClosingBalance: Double = 0.0,
    val ledgerOpeningBalance: Double = 0.0,
    val matchedAmount: Double = 0.0,
    val unmatchedStatementAmount: Double = 0.0,
    val unmatchedLedgerAmount: Double = 0.0,
    val difference: Double = 0.0,
    val status: String = "draft",
    val reconciledByMemberId: String? = null,
    val reconciledAt: String? = null,
    val createdAt: String = ""
)
