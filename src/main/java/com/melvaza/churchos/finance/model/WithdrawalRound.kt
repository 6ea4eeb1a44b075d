/*
 * Holds one numbered approval round and its list of steps.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * When a field is missing, decoding falls back to round 1 with no steps.
 */
@Serializable
data class WithdrawalRound(
    val round: Int = 1,
    val steps: List<WithdrawalApprovalData> = emptyList(),
)
