/*
 * Carries an amount and a date string as a kotlinx-serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentVoucherReturnedBalance(
    val amount: Double,
    val date: String,
)
