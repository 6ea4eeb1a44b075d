package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** 봉사 팀원(단원). */
@Serializable
data class VolunteerUnitMember(
    /** 단원(멤버) id. */
    val memberId: String,
    val memberName: String,
    val positionName: String? = null,
    val phone: String? = null,
)
