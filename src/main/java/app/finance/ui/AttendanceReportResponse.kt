/*
 * Serializable attendance report payload; each field defaults, so omitted JSON keys still decode.
 */
package app.finance.ui

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceReportResponse(
    val stats: AttendanceReportStats = AttendanceReportStats(),
    val recentSessions: List<AttendanceReportSession> = emptyList(),
    val unitBreakdown: List<AttendanceReportUnit> = emptyList()
)
