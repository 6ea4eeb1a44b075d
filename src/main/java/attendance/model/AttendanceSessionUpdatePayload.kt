/*
 * Serializable update carrying manual entries, which are empty when missing, and a status that
 * defaults to null.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceSessionUpdatePayload(
    val entries: List<AttendanceManualEntry> = emptyList(),
    val status: String? = null,
)
