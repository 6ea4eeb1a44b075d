/*
 * Data for paying a voucher from an account.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only accountId and paymentDate are required when decoding.
 */
@Serializable
data class PaymentVoucherPayPayload(
    val accountId: String,
    val paymentDate: String,
    val bankReference: String? = null,
    val note: String? = null,
)
