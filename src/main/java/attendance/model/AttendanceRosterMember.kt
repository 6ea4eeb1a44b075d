/*
 * Serializable roster entry where only memberId and memberName are required; id and position get
 * defaults.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceRosterMember(
    val id: String = "",
    val memberId: String,
    val memberName: String,
    val positionName: String = "Member",
)
