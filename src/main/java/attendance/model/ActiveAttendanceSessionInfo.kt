/*
 * Serializable session record; when decoding, a missing status becomes "open", a missing eventId
 * stays null and a missing canManage is false.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class ActiveAttendanceSessionInfo(
    val id: String,
    val title: String,
    val occurredAt: String,
    val status: String = "open",
    val organizationUnitId: String,
    val unitName: String,
    val eventId: String? = null,
    val canManage: Boolean = false,
)
