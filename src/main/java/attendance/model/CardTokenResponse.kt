/*
 * Serializable response holding one payload string, defaulted when the field is missing.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CardTokenResponse(
    val payload: String = ""
)
