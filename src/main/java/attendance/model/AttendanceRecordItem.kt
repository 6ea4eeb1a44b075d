/*
 * Records one member's attendance; status defaults to "absent" and check-in time stays null.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceRecordItem(
    val memberId: String,
    val status: String = "absent",
    val checkedInAt: String? = null,
)
