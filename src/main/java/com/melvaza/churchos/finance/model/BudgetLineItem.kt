/*
 * Describes one yearly budget line with its amount and optional grouping fields.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id, year, name and amount lack defaults; status starts as "active", sortOrder as 0.
 */
@Serializable
data class BudgetLineItem(
    val id: String,
    val churchId: String? = null,
    val year: Int,
    val name: String,
    val amount: Double,
    val code: String? = null,
    val category: String? = null,
    val section: String? = null,
    val subsection: String? = null,
    val remark: String? = null,
    val departmentUnitId: String? = null,
    val status: String = "active",
    val sortOrder: Int = 0
)
