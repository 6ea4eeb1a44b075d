/*
 * Holds the data for creating one budget line, where only year, name and amount are required.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Optional fields missing from serialized input decode to their null defaults.
 */
@Serializable
data class CreateBudgetLinePayload(
    val year: Int,
    val name: String,
    val amount: Double,
    val code: String? = null,
    val category: String? = null,
    val section: String? = null,
    val subsection: String? = null,
    val remark: String? = null,
    val departmentUnitId: String? = null
)
