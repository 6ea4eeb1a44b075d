/*
 * Holds the result of paying a voucher; every field has a default, so missing keys still decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentVoucherPayResponse(
    val ok: Boolean = false,
    val voucherId: String? = null,
    val transactionId: String? = null,
    val status: String? = null,
)
