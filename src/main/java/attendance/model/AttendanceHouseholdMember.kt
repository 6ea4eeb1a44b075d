/*
 * Serializable household member record; a missing role decodes as empty, a missing status as null.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceHouseholdMember(
    val memberId: String,
    val memberName: String,
    val role: String = "",
    val status: String? = null
)
