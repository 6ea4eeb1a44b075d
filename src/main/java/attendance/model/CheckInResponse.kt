/*
 * Serializable check-in result. Every property has a default, so a response that omits any key
 * still decodes, with empty lists or nulls.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckInResponse(
    val ok: Boolean = false,
    val sessionId: String? = null,
    val recordedMemberIds: List<String> = emptyList(),
    val status: String? = null,
    val verificationMethod: String? = null,
    val members: List<CheckInMemberInfo>? = null,
    val alreadyRecordedMemberIds: List<String> = emptyList(),
)
