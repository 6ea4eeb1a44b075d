package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Lightweight payment-voucher reference. */
@Serializable
data class PaymentVoucherRef(
    val id: String,
    val voucherNumber: String = "",
    val status: String = "READY_FOR_PAYMENT",
    val paymentDate: String? = null,
    val bankReference: String? = null,
    val reconciledAt: String? = null,
)
