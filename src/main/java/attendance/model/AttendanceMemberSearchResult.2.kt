package attendance.model

import kotlinx.serialization.Serializable

/**
 * Only memberId and name are required; other fields decode to null when absent.
 */
@Serializable
data class AttendanceMemberSearchResult(
    val memberId: String,
    val name: String,
    val photoKey: String? = null,
    val membershipNumber: String? = null,
    val status: String? = null
)
