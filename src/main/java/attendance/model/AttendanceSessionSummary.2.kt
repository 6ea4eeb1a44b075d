package attendance.model

import kotlinx.serialization.Serializable

/**
 * Only id and title are required. Missing counts decode as 0 and status as "open".
 */
@Serializable
data class AttendanceSessionSummary(
    val id: String,
    val title: String,
    val occurredAt: String = "",
    val status: String = "open",
    val organizationUnitId: String? = null,
    val unitName: String = "",
    val presentCount: Int = 0,
    val apologyCount: Int = 0,
    val absentCount: Int = 0,
    val rosterCount: Int = 0,
)
