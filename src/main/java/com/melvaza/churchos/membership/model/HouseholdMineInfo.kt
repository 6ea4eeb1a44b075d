package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * The caller's household.
 *
 * The composition fields are optional so payloads without them still decode.
 */
@Serializable
data class HouseholdMineInfo(
    val id: String,
    val name: String,
    val headName: String? = null,
    val spouseName: String? = null,
    val members: List<HouseholdMineMemberRow> = emptyList()
)
