/*
 * Serializable visitor-card reply; both flags decode as false when their fields are missing.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class VisitorCardResponse(
    val ok: Boolean = false,
    val alreadyRegistered: Boolean = false
)
