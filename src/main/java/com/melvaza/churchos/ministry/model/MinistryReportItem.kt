package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * 보고서 목록 표시용 아이템
 */
@Serializable
data class MinistryReportItem(
    val id: String,
    val title: String,
    val reportType: String? = null,
    val reportTypeLabel: String? = null,
    val status: String? = "pending",
    val statusLabel: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val eventDate: String? = null,
    val attendanceCount: Int? = null,
    val summary: String? = null,
    val startDate: String? = null,
    val currentStepName: String? = null,
)
