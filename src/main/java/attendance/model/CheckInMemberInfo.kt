/*
 * Serializable member id and name, with photoKey left null when absent.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckInMemberInfo(
    val id: String,
    val name: String,
    val photoKey: String? = null,
)
