/*
 * Serializable data holding one required eventId string, encoded under a fixed serial name.
 */
package attendance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.attendance.model.OpenAttendanceFromEventPayload")
data class OpenAttendanceFromEventPayload(
    val eventId: String,
)
