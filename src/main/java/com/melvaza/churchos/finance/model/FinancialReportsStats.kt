/*
 * Serializable summary figures for financial reports, nullable throughout so an absent value stays
 * distinct from zero or false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinancialReportsStats(
    val hasSnapshot: Boolean? = null,
    val weeklyReportCount: Int? = null,
    val latestDate: String? = null,
    val latestOfferingTotal: Double? = null,
    val pendingClaims: Int? = null,
    val pendingPetty: Int? = null
)
