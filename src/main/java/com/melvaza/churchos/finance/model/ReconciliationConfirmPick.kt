/*
 * Pairs one statement row with one transaction, keeping match confidence as plain text.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationConfirmPick(
    val statementRowId: String,
    val transactionId: String,
    val matchConfidence: String
)
