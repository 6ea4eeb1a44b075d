/*
 * Serializable scan result with member id, name and an already-checked-in flag, all defaulted.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class ScanCardResponse(
    val memberId: String = "",
    val memberName: String = "",
    val alreadyCheckedIn: Boolean = false
)
