/*
 * Serializable record where id and name are required, while code, amount, category and
 * departmentUnitId are optional and fall back to null when missing.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventMetaBudgetLine(
    val id: String,
    val code: String? = null,
    val name: String,
    val amount: Double? = null,
    val category: String? = null,
    val departmentUnitId: String? = null,
)
