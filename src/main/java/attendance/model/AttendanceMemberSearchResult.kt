/*
 * Serializable member search entry; only memberId and name are required, and the other fields
 * default to null when absent.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceMemberSearchResult(
    val memberId: String,
    val name: String,
    val photoKey: String? = null,
    val membershipNumber: String? = null,
    val status: String? = null,
)
