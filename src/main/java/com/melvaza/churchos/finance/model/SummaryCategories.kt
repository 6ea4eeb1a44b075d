/*
 * Serializable income and expense category lists, each empty when missing from decoded input.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryCategories(
    val income: List<SummaryCategoryItem> = emptyList(),
    val expense: List<SummaryCategoryItem> = emptyList()
)
