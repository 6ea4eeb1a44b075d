package attendance.model

import kotlinx.serialization.Serializable

/**
 * If the payload field is missing, decoding yields an empty string instead of failing.
 */
@Serializable data class CardTokenResponse(val payload: String = "")
