/*
 * Serializable approval round; input lacking round or steps decodes as round 1 with no steps.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashRound(
    val round: Int = 1,
    val steps: List<PettyCashApprovalData> = emptyList()
)
