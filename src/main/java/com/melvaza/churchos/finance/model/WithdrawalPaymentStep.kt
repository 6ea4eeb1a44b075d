/*
 * Serializable record of a payment stage, voucher identifiers and nullable paymentDate and paidAt
 * values.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalPaymentStep(
    val stage: String = "awaiting_payment",
    val voucherId: String = "",
    val voucherNumber: String = "",
    val paymentDate: String? = null,
    val paidAt: String? = null,
)
