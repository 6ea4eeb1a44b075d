/*
 * Serializable record of one approval round; the round defaults to 1 and the steps to an empty
 * list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRoundHistory(
    val round: Int = 1,
    val steps: List<ClaimApprovalData> = emptyList()
)
