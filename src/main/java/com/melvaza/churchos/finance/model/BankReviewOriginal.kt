/*
 * Serializable record of a bank item's source, with optional voucher, payee, amount, payment date
 * and budget code.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only sourceType and sourceId lack defaults, so kotlinx decoding fails when either is missing.
 */
@Serializable
data class BankReviewOriginal(
    val sourceType: String,
    val sourceId: String,
    val voucherId: String? = null,
    val voucherNumber: String? = null,
    val payeeName: String? = null,
    val amount: Double = 0.0,
    val paidOn: String = "",
    val budgetCode: String? = null,
)
