package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * 본인 가구 응답 wrapper.
 * 가구가 없으면 `household` 는 null.
 */
@Serializable
data class HouseholdMineResponse(
    val household: HouseholdMineInfo? = null,
)
