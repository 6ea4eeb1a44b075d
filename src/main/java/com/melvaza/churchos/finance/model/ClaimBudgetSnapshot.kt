/*
 * Captures one budget line's identifiers, year and four amounts; each amount is nullable, so an
 * absent figure stays distinct from zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimBudgetSnapshot(
    val budgetLineId: String? = null,
    val code: String? = null,
    val name: String = "",
    val year: Int = 0,
    val approvedAmount: Double? = null,
    val actualSpent: Double? = null,
    val committedAmount: Double? = null,
    val availableAmount: Double? = null
)
