/*
 * Carries an optional budget line id and four optional amounts as one serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field.
 */
@Serializable
data class WithdrawalBudgetSnapshot(
    val budgetLineId: String? = null,
    val approvedAmount: Double? = null,
    val actualSpent: Double? = null,
    val committedAmount: Double? = null,
    val availableAmount: Double? = null
)
