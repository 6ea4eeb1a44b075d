/*
 * A route to one meeting, identified by meetingId, within DepartmentRoute.
 */
package ministry.ui

data class MeetingKey(
    val meetingId: String
) : DepartmentRoute()
