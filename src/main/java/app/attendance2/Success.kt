/*
 * An AttendanceResult case that carries a list of name strings.
 */
package app.attendance2

data class Success(val names: List<String>) : AttendanceResult()
