/*
 * Carries one budget line's name and money figures, all as Double, alongside a payment voucher.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates any missing key.
 */
@Serializable
data class PaymentVoucherBudgetInfo(
    val budgetLineId: String? = null,
    val approvedAmount: Double = 0.0,
    val actualSpent: Double = 0.0,
    val committedAmount: Double = 0.0,
    val availableAmount: Double = 0.0,
    val name: String = ""
)
