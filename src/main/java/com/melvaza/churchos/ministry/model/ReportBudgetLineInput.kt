/*
 * Serializable budget line data like ReportBudgetLine, but with no id field.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportBudgetLineInput(
    val kind: String,
    val label: String,
    val amount: Double
)
