/*
 * Serializable pair of pending-item counts, each decoding as zero when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryOperations(
    val claimsAwaitingPayment: Int = 0,
    val pettyCashAwaitingRelease: Int = 0
)
