/*
 * Serializable correction request; memberId, action and reason are required, and status is
 * optional.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CorrectionPayload(
    val memberId: String,
    val action: String,
    val status: String? = null,
    val reason: String,
)
