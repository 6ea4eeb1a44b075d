/*
 * Serializable claims payload; absent fields take their defaults, so a missing canView reads as
 * false and claims as empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceClaimsResponse(
    val canView: Boolean = false,
    val counts: FinanceClaimCounts = FinanceClaimCounts(),
    val awaitingMyDecision: Int = 0,
    val claims: List<FinanceClaimRow> = emptyList(),
)
