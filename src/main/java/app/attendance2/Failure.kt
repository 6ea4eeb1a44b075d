/*
 * An AttendanceResult case that carries a failure message string.
 */
package app.attendance2

data class Failure(val message: String) : AttendanceResult()
