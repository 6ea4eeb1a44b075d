/*
 * Serializable request body for creating a session; title is optional, while unit id and
 * occurrence time are required.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateAttendanceSessionPayload(
    val organizationUnitId: String,
    val title: String? = null,
    val occurredAt: String
)
