package attendance.model

import kotlinx.serialization.Serializable

/** Family member row with its attendance check-in state. */
@Serializable
data class ActiveAttendanceFamilyMember(
    val memberId: String,
    val memberName: String,
    val role: String,
    val checkedIn: Boolean = false,
    val status: String? = null,
    val undoUntil: String? = null,
)
