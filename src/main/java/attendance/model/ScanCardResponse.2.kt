package attendance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so even an empty JSON object decodes.
 */
@Serializable
data class ScanCardResponse(
    val memberId: String = "",
    val memberName: String = "",
    val alreadyCheckedIn: Boolean = false,
)
