/*
 * Pairs one session list item with the member records for that session.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Records default to empty, so input without that field still decodes.
 */
@Serializable
data class LeadershipAttendanceReportDetailResponse(
    val session: LeadershipAttendanceReportListItem,
    val records: List<LeadershipAttendanceReportMemberRecord> = emptyList(),
)
