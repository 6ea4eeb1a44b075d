/*
 * Wraps a single action string as a serializable payload, with no validation.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class ActionPayload(val action: String)
