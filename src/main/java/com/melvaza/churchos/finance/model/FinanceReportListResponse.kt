/*
 * Carries finance report summaries with create and verifier flags through kotlinx serialization.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to defaults: no reports and both flags false.
 */
@Serializable
data class FinanceReportListResponse(
    val reports: List<FinanceReportSummary> = emptyList(),
    val canCreate: Boolean = false,
    val isVerifier: Boolean = false,
    val verifierPosition: String? = null
)
