/*
 * Serializable household reply; a missing member list decodes as empty, a missing id as null.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceHouseholdResponse(
    val householdId: String? = null,
    val members: List<AttendanceHouseholdMember> = emptyList()
)
