/*
 * Holds one bank statement transaction under review as a serializable record, with its amount,
 * remark, chosen and suggested categories, and original entries.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from serialized input and then take those defaults; only
 * budgetCode and the two suggestions can be null.
 */
@Serializable
data class BankReviewLine(
    val statementId: String,
    val transactionId: String,
    val date: String,
    val amount: Double,
    val remark: String = "",
    val category: String = "",
    val budgetCode: String? = null,
    val kind: String = "saved_review",
    val suggestedCategory: String? = null,
    val suggestedSubcategory: String? = null,
    val originals: List<BankReviewOriginal> = emptyList(),
    val qrNoRemark: Boolean = false
)
