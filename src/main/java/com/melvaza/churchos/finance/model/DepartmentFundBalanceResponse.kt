/*
 * Serializable response with a department's available fund amount, per-budget-code rows and an
 * as-of value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field.
 */
@Serializable
data class DepartmentFundBalanceResponse(
    val organizationUnitId: String = "",
    val organizationUnitName: String = "",
    val availableAmount: Double = 0.0,
    val byBudgetCode: List<DepartmentFundBudgetCodeRow> = emptyList(),
    val asOf: String = "",
)
