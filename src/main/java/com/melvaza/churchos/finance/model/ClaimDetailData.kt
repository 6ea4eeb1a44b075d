/*
 * Holds one claim's details as a kotlinx.serialization data class: who claims and for which unit
 * and month, the total amount and status, bank payout details, and the payment record fields.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so decoding succeeds when other keys are absent. Missing
 * optional text fields become null, month, status and createdAt become empty strings, and
 * totalAmount becomes 0.0.
 */
@Serializable
data class ClaimDetailData(
    val id: String,
    val organizationUnitId: String? = null,
    val position: String? = null,
    val proposalId: String? = null,
    val memberName: String? = null,
    val unitName: String? = null,
    val month: String = "",

    val totalAmount: Double = 0.0,

    val status: String = "",
    val note: String? = null,

    val bankName: String? = null,
    val bankAccountName: String? = null,
    val bankAccountNumber: String? = null,
    val paymentInstructionNote: String? = null,
    val legacyBankAccountText: String? = null,

    val createdAt: String = "",

    val budgetLineId: String? = null,

    val fundingSourceType: String? = null,

    val approvedByName: String? = null,
    val paidAt: String? = null,
    val paymentAccountId: String? = null,
    val paymentAccountName: String? = null,
    val paymentTransactionId: String? = null,
    val paymentDate: String? = null,
    val paymentBankReference: String? = null,
    val paymentNote: String? = null,
)
