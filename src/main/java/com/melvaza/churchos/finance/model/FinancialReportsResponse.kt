/*
 * Serializable payload pairing summary statistics with recent report rows, each defaulting to
 * empty values.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinancialReportsResponse(
    val stats: FinancialReportsStats = FinancialReportsStats(),
    val recentReports: List<FinancialReportRow> = emptyList()
)
