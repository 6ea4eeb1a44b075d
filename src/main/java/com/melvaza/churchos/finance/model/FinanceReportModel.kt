/*
 * Serializable report of summary figures and warnings; absent fields fall back to default figures,
 * no warnings and a null generatedAt.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportModel(
    val summary: FinanceReportFigures = FinanceReportFigures(),
    val warnings: List<FinanceReportWarning> = emptyList(),
    val generatedAt: String? = null
)
