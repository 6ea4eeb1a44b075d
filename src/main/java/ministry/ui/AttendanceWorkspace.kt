package ministry.ui

/** Route to the attendance workspace of an event. */
data class AttendanceWorkspace(val eventId: String) : DepartmentRoute()
