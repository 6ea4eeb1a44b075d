/*
 * Serializable wrapper for one card payload string, which has no default.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CardPayload(val payload: String)
