/*
 * Carries the data for recording one direct payment to a payee, in a form kotlinx.serialization
 * can encode and decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when payeeName, payeeKind, purpose, amount or paymentMethod is absent, while
 * every other field falls back to null, or to false for paidBeforeApproval.
 */
@Serializable
data class DirectPaymentPayload(
    val action: String? = null,
    val payeeName: String,
    val payeeKind: String,
    val purpose: String,
    val budgetLineId: String? = null,
    val amount: Double,
    val paymentMethod: String,
    val payeeBankName: String? = null,
    val payeeBankAccountName: String? = null,
    val payeeBankAccountNumber: String? = null,
    val dueDate: String? = null,
    val paidBeforeApproval: Boolean = false,
    val paidDate: String? = null,
    val bankReference: String? = null,
    val paymentAccountId: String? = null,
    val slipReading: DirectPaymentSlipReading? = null,
)
