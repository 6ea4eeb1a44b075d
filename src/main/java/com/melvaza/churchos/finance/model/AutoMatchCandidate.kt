package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A proposed pairing of one bank statement row with one ledger transaction.
 */
@Serializable
data class AutoMatchCandidate(
    val statementRowId: String,
    val transactionId: String,
    val confidence: String = "close",
    val suggested: Boolean = false,
    val voucher: AutoMatchVoucher? = null,
    val reason: String = "",
    val statementAmount: Double = 0.0,
    val ledgerAmount: Double = 0.0,
    val statementDate: String = "",
    val ledgerDate: String = "",
) {
    /** Combined key of the statement row and the transaction. */
    val id: String get() = "$statementRowId:$transactionId"
}
