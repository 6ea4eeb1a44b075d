package attendance.model

import kotlinx.serialization.Serializable

/**
 * Serializes as a structure with one required element, action, which has no default.
 */
@Serializable
data class ActionPayload(val action: String)
