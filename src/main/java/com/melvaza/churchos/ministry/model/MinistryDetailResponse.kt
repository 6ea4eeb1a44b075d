package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Defaults let a response that omits these fields still decode, as empty lists and default
 * permissions.
 */
@Serializable
data class MinistryDetailResponse(
    val unit: MinistryUnitDetail,
    val children: List<MinistryChildUnit> = emptyList(),
    val team: List<MinistryTeamMember> = emptyList(),
    val can: MinistryPermissions = MinistryPermissions(),
    val assignablePositions: List<MinistryAssignablePosition> = emptyList(),
    // Person-first team (groups a person's roles). When it is absent,
    // persons are derived from the flat `team` below.
    val teamPeople: List<MinistryTeamPerson>? = null,
) {
    /**
     * Null when members can't be viewed or no member is flagged; if several are flagged, the first
     * in list order wins.
     */
    val primaryLeader: MinistryTeamMember?
        get() = visibleTeam.firstOrNull { it.isPrimaryLeader }

    val visibleTeam: List<MinistryTeamMember>
        get() = if (can.viewMembers) team else emptyList()

    /** Person-first team for rendering. Prefers the backend's grouped list and
     *  falls back to a flat → grouped derivation when it is missing.
     */
    val visibleTeamPeople: List<MinistryTeamPerson>
        get() {
            // The permission gate applies to the backend's grouped list too.
            if (!can.viewMembers) return emptyList()
            // A non-null list is used as-is, even when empty, and the flat team is then ignored.
            teamPeople?.let { return it }
            // Build one person per member from the flat team list.
            return team.groupBy { it.memberId }.values.map { ms ->
                val m = ms.first()
                MinistryTeamPerson(
                    memberId = m.memberId,
                    memberName = m.memberName,
                    isPrimaryLeader = ms.any { it.isPrimaryLeader },
                    canAdd = m.canAdd,
                    positions = ms.map { m ->
                        MinistryTeamSeat(
                            assignmentId = m.assignmentId,
                            positionId = m.positionId,
                            positionName = m.positionName,
                            positionDescription = m.positionDescription,
                            isPrimaryLeader = m.isPrimaryLeader,
                            canEnd = m.canEnd,
                        )
                    }
                )
            }
        }
}
