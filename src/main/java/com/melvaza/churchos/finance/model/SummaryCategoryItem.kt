package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Category item with amount and percentage (for summary reports)
 */
@Serializable
data class SummaryCategoryItem(
    val name: String,
    val amount: Double = 0.0,
    val percentage: Double = 0.0,
)
