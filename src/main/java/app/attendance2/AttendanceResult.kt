package app.attendance2

import attendance.model.AttendanceSessionDetail
import attendance.model.AttendanceSessionSummary
import attendance.model.AttendanceUnitOption

/** The outcome of one check-in: Success, AlreadyCheckedIn or Failure. */
sealed class AttendanceResult

/** The names the attendance screens give the outcomes. */
typealias AttendanceSuccess = Success
typealias AttendanceFailure = Failure

/** The names AttendanceViewModel gives the attendance models. */
typealias SessionMetaDto = AttendanceSessionSummary
typealias UnitDto = AttendanceUnitOption
typealias AttendanceSessionDetailDto = AttendanceSessionDetail
typealias AttendanceStatusDto = String
