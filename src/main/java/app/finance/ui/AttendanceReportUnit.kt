package app.finance.ui

import kotlinx.serialization.Serializable

/**
 * One org unit's line of the attendance report: how many sessions it held.
 */
@Serializable(with = AttendanceReportUnitSerializer::class)
data class AttendanceReportUnit(val unitName: String = "", val sessionCount: Int = 0)
