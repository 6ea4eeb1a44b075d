/*
 * Serializable report payload holding one year's department nodes and an optional month.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceDepartmentReports(
    val year: Int = 0,
    val reportMonth: String? = null,
    val nodes: List<FinanceDepartmentNode> = emptyList(),
)
