/*
 * Serializable list of member ids plus a status; a missing status becomes "present", but an
 * explicit null stays null.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistedFamilyCheckInPayload(
    val memberIds: List<String>,
    val status: String? = "present",
)
