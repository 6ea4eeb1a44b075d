/*
 * Serializable record of released, consumed, reserved and available amounts for one budget code.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent fields instead of failing.
 */
@Serializable
data class DepartmentFundBudgetCodeRow(
    val budgetCode: String = "",
    val releasedAmount: Double = 0.0,
    val consumedAmount: Double = 0.0,
    val reservedAmount: Double = 0.0,
    val availableAmount: Double = 0.0,
)
