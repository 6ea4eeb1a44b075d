/*
 * Serializable reply describing whether an attendance session is active, with venue location and
 * the caller's check-in state.
 */
package attendance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent fields; a missing radius becomes 200.
 */
@Serializable
data class ActiveAttendanceResponse(
    val active: Boolean = false,
    val session: ActiveAttendanceSessionInfo? = null,
    val venueLatitude: Double? = null,
    val venueLongitude: Double? = null,
    val checkInRadiusMeters: Int = 200,
    val checkedIn: Boolean = false,
    val myStatus: String? = null,
    val familyMembers: List<ActiveAttendanceFamilyMember>? = null,
    val myMemberId: String? = null,
    val myUndoUntil: String? = null,
    val checkedInCount: Int? = null,
    val closesAt: String? = null,
    val sundayCheckIn: SundayCheckInInfo? = null,
)
