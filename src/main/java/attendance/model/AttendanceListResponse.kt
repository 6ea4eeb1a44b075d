/*
 * Holds the attendance list payload: sessions, unit options and which units the caller may manage.
 */
package attendance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when a field is missing.
 */
@Serializable
data class AttendanceListResponse(
    val sessions: List<AttendanceSessionSummary> = emptyList(),
    val units: List<AttendanceUnitOption> = emptyList(),
    val canManageAny: Boolean = false,
    val manageableUnitIds: List<String> = emptyList(),
)
