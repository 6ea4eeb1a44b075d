/*
 * Serializable list of assignable team members; a missing members field decodes as empty.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class TeamAssignableMembersResponse(val members: List<TeamAssignableMember> = emptyList())
