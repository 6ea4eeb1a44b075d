package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * 이번 달 배정 한도 + 사용 횟수.
 */
@Serializable
data class VolunteerMonthlyLimit(
    val limit: Int = 0,
    val count: Int = 0,
)
