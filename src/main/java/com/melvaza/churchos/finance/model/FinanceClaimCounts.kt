/*
 * Serializable per-status claim tallies; any count missing from input decodes as zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceClaimCounts(
    val waiting: Int = 0,
    val ready: Int = 0,
    val paid: Int = 0,
    val rejected: Int = 0,
)
