/*
 * Carries one report for submission: required scope, title, type, summary, mode and submit flag,
 * plus an optional proposal link, unit, notes, date range, attendance and budget lines.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded JSON, and dates stay unparsed strings.
 */
@Serializable
data class ReportSubmitPayload(
    val proposalId: String? = null,
    val reportScope: String,
    val title: String,
    val organizationUnitId: String? = null,
    val reportType: String,
    val summary: String,
    val highlights: String? = null,
    val challenges: String? = null,
    val followUpActions: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val attendanceActual: Int? = null,
    val budgetActualNotes: String? = null,
    val budgetLines: List<ReportBudgetLineInput> = emptyList(),
    val submissionMode: String,
    val submit: Boolean,
)
