/*
 * Holds flags for which payment actions a voucher allows; only pay can be null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Absent fields decode to their defaults.
 */
@Serializable
data class PaymentVoucherCan(
    val uploadPaymentReceipt: Boolean = false,
    val pay: Boolean? = null,
    val undoPayment: Boolean = false,
    val void: Boolean = false,
    val undoBlocked: String? = null
)
