package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * MPG scope of a leader: which MPG they may claim for, and which years within it.
 *
 * @property unitId the leader's own MPG.
 * @property years years that narrow the claim within that MPG; empty by default.
 */
@Serializable public data class ClaimableMpg(
    val unitId: String,
    val years: List<Int> = emptyList()
)
