package attendance.model

import kotlinx.serialization.Serializable

/**
 * Only sessionId is required; a missing status becomes "present", while an explicit null stays
 * null.
 */
@Serializable
data class CheckInPayload(
    val sessionId: String,
    val memberId: String? = null,
    val memberIds: List<String>? = null,
    val status: String? = "present",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracy: Double? = null,
    val viaQrScan: Boolean? = null
)
