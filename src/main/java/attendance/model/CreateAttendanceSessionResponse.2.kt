package attendance.model

import kotlinx.serialization.Serializable

/**
 * A missing ok decodes as true, but an explicit JSON null stays null.
 */
@Serializable
data class CreateAttendanceSessionResponse(
    val ok: Boolean? = true,
    val id: String? = null,
)
