/*
 * Serializable budget totals and percentages; each field defaults to zero, so a payload missing a
 * key decodes to zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryBudget(
    val approved: Double = 0.0,
    val actual: Double = 0.0,
    val committed: Double = 0.0,
    val available: Double = 0.0,
    val spentPercent: Double = 0.0,
    val utilizedPercent: Double = 0.0,
    val lineCount: Int = 0
)
