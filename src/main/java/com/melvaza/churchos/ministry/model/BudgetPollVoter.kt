/*
 * Serializable record linking a member's id and name to an optional position, seat label and
 * decision.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any of these keys.
 */
@Serializable
data class BudgetPollVoter(
    val memberId: String = "",
    val memberName: String = "",
    val positionId: String? = null,
    val positionName: String? = null,
    val seatLabel: String? = null,
    val decision: String? = null,
)
