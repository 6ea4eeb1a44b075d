/*
 * Holds one direct payment to a payee as a serializable record: its status, payee and bank
 * details, budget and account links, dates, references and an optional slip reading.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field but id has a default, so decoding needs only id; amount then starts at 0.0 and
 * status at "draft".
 */
@Serializable
data class DirectPaymentData(
    val id: String,
    val status: String = "draft",
    val payeeName: String = "",
    val payeeKind: String = "supplier",
    val payeeBankName: String? = null,
    val payeeBankAccountName: String? = null,
    val payeeBankAccountNumber: String? = null,
    val purpose: String = "",
    val budgetLineId: String? = null,
    val amount: Double = 0.0,
    val paymentMethod: String = "transfer",
    val dueDate: String? = null,
    val paidBeforeApproval: Boolean = false,
    val paidDate: String? = null,
    val bankReference: String? = null,
    val paymentAccountId: String? = null,
    val preparedByName: String? = null,
    val budgetCode: String? = null,
    val budgetLineName: String? = null,
    val paymentAccountName: String? = null,
    val recurringTemplateName: String? = null,
    val rejectionReason: String? = null,
    val slipReading: DirectPaymentSlipReading? = null,
)
