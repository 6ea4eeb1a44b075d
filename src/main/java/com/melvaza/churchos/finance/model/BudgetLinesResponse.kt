/*
 * Holds budget lines and a manage flag; absent fields default to empty and false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BudgetLinesResponse(
    val lines: List<BudgetLineItem> = emptyList(),
    val canManage: Boolean = false,
)
