/*
 * Holds one report as a serializable record: its scope and unit, author, narrative sections,
 * period, attendance and review status. Only id and title lack defaults; status defaults to
 * "draft" and every other property to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * When decoding with kotlinx.serialization, absent properties take their defaults, while a missing
 * id or title makes decoding fail.
 */
@Serializable
data class ReportDetail(
    val id: String,
    val churchId: String? = null,
    val reportScope: String? = null,
    val organizationUnitId: String? = null,
    val proposalId: String? = null,
    val unitName: String? = null,
    val createdByMemberId: String? = null,
    val createdByName: String? = null,
    val title: String,
    val reportType: String? = null,
    val reportTypeLabel: String? = null,
    val summary: String? = null,
    val highlights: String? = null,
    val challenges: String? = null,
    val followUpActions: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val attendanceActual: Int? = null,
    val budgetActualNotes: String? = null,
    val status: String = "draft",
    val statusLabel: String? = null,
    val decisionNote: String? = null,
    val submittedAt: String? = null,
    val decidedAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
