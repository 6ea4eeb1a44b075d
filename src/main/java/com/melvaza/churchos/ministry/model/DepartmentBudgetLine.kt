/*
 * Serializable budget line; defaults let JSON lacking any field still decode.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentBudgetLine(
    val code: String? = null,
    val name: String = "",
    val amount: Double = 0.0
)
