/*
 * Serializable session-creation reply; a missing ok decodes as true, a missing id as null.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateAttendanceSessionResponse(
    val ok: Boolean? = true,
    val id: String? = null
)
