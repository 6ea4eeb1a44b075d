/*
 * Serializable campaign record whose progress is derived from its received and target totals.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipCampaignRow(
    val id: String,
    val name: String = "",
    val targetAmount: Double = 0.0,
    val receivedTotal: Double = 0.0,
    val status: String = "active",
) {
    /**
     * Ratio clamped to 0..1: 150 received of 100 gives 1f, and a zero or negative target gives 0f.
     */
    val progress: Float get() = if (targetAmount > 0.0) (receivedTotal / targetAmount).toFloat().coerceIn(0f, 1f) else 0f
}
