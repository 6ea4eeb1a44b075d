package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Presentation texts for a finance report. Every field is optional.
 */
@Serializable
data class FinanceReportTexts(
    val introduction: String? = null,
    val objectives: List<String>? = null,
    val notes: String? = null,
    val closing: String? = null,
)
