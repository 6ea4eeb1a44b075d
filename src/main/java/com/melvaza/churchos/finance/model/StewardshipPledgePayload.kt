/*
 * Serializable pledge fields, where donorName and notes may be omitted and become null, while
 * every other field is required.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipPledgePayload(
    val campaignId: String,
    val donorName: String? = null,
    val amount: Double,
    val frequency: String,
    val startDate: String,
    val notes: String? = null
)
