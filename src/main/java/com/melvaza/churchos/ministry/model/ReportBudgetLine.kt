/*
 * Serializable report budget line: an id with its kind, label and amount.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportBudgetLine(
    val id: String,
    val kind: String,
    val label: String,
    val amount: Double
)
