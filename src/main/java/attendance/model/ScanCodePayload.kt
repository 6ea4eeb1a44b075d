/*
 * Serializable scanned code, whose memberIds list stays null when not supplied.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class ScanCodePayload(
    val code: String,
    val memberIds: List<String>? = null,
)
