/*
 * Holds one selectable budget line with its year, money figures, department and flags, in a form
 * kotlinx.serialization can encode and decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only budgetLineId lacks a default, so decoded input may omit other fields; missing amounts
 * become 0.0 and missing flags false.
 */
@Serializable
data class ClaimBudgetLineOption(
    val budgetLineId: String,
    val code: String? = null,
    val name: String = "",
    val year: Int = 0,
    val approvedAmount: Double = 0.0,
    val actualSpent: Double = 0.0,
    val committedAmount: Double = 0.0,
    val availableAmount: Double = 0.0,
    val departmentUnitId: String? = null,
    val departmentName: String? = null,
    val churchLevel: Boolean = false,
    val annualPettyCash: Boolean = false,
    val amountsHidden: Boolean = false
)
