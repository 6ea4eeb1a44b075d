/*
 * Serializable member record in which id and name are required and the rest optional.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class TeamAssignableMember(
    val id: String,
    val name: String,
    val username: String? = null,
    val status: String? = null,
)
