package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A match between a statement row and a transaction within a reconciliation.
 */
@Serializable
data class ReconciliationMatch(
    val id: String,
    val reconciliationId: String = "",
    val statementId: String = "",
    val statementRowId: String = "",
    val transactionId: String = "",
    val matchMethod: String = "manual",
    val matchConfidence: String = "manual",
    val note: String? = null,
    val matchedByMemberId: String = "",
    val matchedAt: String = "",
)
