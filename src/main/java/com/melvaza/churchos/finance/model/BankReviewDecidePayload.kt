/*
 * Carries the chosen category for one transaction of one statement, and properties with defaults
 * may be left out of the JSON being decoded.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewDecidePayload(
    val statementId: String,
    val transactionId: String,
    val category: String,
    val subcategory: String? = null,
    val budgetCode: String? = null,
    val returnOf: BankReviewReturnOf? = null,
    val remember: Boolean = false,
    val wrongTransferRefundId: String? = null,
)
