/*
 * Holds one attendance session's summary as a serializable record; omitted fields default to
 * "open" status and zero counts.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * attendancePercentage defaults to null rather than zero, so a missing percentage stays distinct
 * from zero percent.
 */
@Serializable
data class LeadershipAttendanceReportListItem(
    val sessionId: String,
    val title: String,
    val startsAt: String = "",
    val status: String = "open",
    val totalExpected: Int = 0,
    val totalCheckedIn: Int = 0,
    val presentCount: Int = 0,
    val apologyCount: Int = 0,
    val absentCount: Int = 0,
    val attendancePercentage: Int? = null,
)
