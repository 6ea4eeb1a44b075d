/*
 * Serializable wrapper pairing a session detail with a skippedExisting string list, which defaults
 * to empty when omitted.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceDetailResponse(
    val session: AttendanceSessionDetail,
    val skippedExisting: List<String> = emptyList(),
)
