/*
 * Serializable payload linking a member, organization unit and position, with primary leader off
 * by default.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class TeamAssignBody(
    val memberId: String,
    val organizationUnitId: String,
    val positionId: String,
    val isPrimaryLeader: Boolean = false,
)
