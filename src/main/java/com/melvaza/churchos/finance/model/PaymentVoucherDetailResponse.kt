/*
 * Holds, as one kotlinx.serialization payload, a payment voucher's detail data alongside its
 * budget, approval steps, matched bank statement, attachments, can flags and returned balances.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only voucher is required when decoding; every other property has a default (null, an empty list
 * or a fresh PaymentVoucherCan), so input may omit it.
 */
@Serializable
data class PaymentVoucherDetailResponse(
    val voucher: PaymentVoucherDetailData,
    val budget: PaymentVoucherBudgetInfo? = null,
    val approvals: List<PaymentVoucherApprovalStep> = emptyList(),
    val matchedBankStatement: PaymentVoucherMatchInfo? = null,
    val attachments: List<ClaimAttachment> = emptyList(),
    val can: PaymentVoucherCan = PaymentVoucherCan(),
    val returnedBalances: List<PaymentVoucherReturnedBalance> = emptyList()
)
