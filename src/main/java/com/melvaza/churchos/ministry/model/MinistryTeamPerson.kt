package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * 팀 멤버 1명. `positions` 는 [MinistryTeamSeat]의 리스트.
 */
@Serializable
data class MinistryTeamPerson(
    val memberId: String,
    val memberName: String,
    /** 이 멤버가 팀의 대표 리더인지. */
    val isPrimaryLeader: Boolean = false,
    /** 팀 멤버를 추가할 수 있는 권한. */
    val canAdd: Boolean = false,
    val positions: List<MinistryTeamSeat> = emptyList(),
)
