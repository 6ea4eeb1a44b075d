/*
 * Carries a member's claim and petty-cash counts, claim total and pending counts as serializable
 * data.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Absent JSON fields decode to the zero defaults, but an explicit null still decodes as null.
 */
@Serializable
data class MemberFinanceSummary(
    val claimsCount: Int? = 0,
    val claimsTotal: Double? = 0.0,
    val claimsPending: Int? = 0,
    val pettyCashCount: Int? = 0,
    val pettyCashPending: Int? = 0,
)
