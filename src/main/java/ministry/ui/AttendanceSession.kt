package ministry.ui

/** Route to a single attendance session. */
data class AttendanceSession(val sessionId: String) : DepartmentRoute()
