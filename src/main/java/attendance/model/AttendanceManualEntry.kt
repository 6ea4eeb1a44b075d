/*
 * Pairs one member id with an attendance status, which is kept as an unchecked string.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceManualEntry(
    val memberId: String,
    val status: String,
)
