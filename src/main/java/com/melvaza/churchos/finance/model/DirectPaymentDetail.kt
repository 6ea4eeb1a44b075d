package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Full direct-payment detail. */
@Serializable
data class DirectPaymentDetail(
    val payment: DirectPaymentData,
    val budget: DirectPaymentBudget? = null,
    /** Live budget position. */
    val budgetLive: RequestBudgetLive? = null,
    val budgetSavedAt: String? = null,
    val approvals: List<DirectPaymentStep> = emptyList(),
    val round: Int? = null,
    val history: List<DirectPaymentRound> = emptyList(),
    val returned: ClaimReturnedInfo? = null,
    val attachments: List<ClaimAttachment> = emptyList(),
    val billCount: Int = 0,
    val voucher: PaymentVoucherRef? = null,
    val can: DirectPaymentCapabilities = DirectPaymentCapabilities(),
)
