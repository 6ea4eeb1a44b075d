/*
 * Request body for a check-in, carrying an optional single memberId, an optional memberIds list
 * and a status that defaults to "present".
 */
package attendance.model

import kotlinx.serialization.Serializable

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
