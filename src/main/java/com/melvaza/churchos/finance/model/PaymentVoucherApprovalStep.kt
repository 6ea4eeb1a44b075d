package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * One entry in the payment voucher approval trail.
 */
@Serializable
data class PaymentVoucherApprovalStep(
    val id: String? = null,
    val stepOrder: Int = 0,
    val note: String? = null,
    val positionName: String? = null,
    val stepName: String? = null,
    val status: String = "pending",
    val decidedByName: String? = null,
    val decidedAt: String? = null,
)
