/*
 * An AttendanceResult case that carries a single member name.
 */
package app.attendance2

data class AlreadyCheckedIn(val name: String) : AttendanceResult()
