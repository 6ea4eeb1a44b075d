/*
 * Holds one stewardship pledge as a serializable record, with amounts stored as doubles and dates
 * and status as plain strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding, because every other property has a default.
 */
@Serializable
data class StewardshipPledge(
    val id: String,
    val campaignId: String = "",
    val campaignName: String = "",
    val memberId: String? = null,
    val donorName: String? = null,
    val amount: Double = 0.0,
    val frequency: String = "",
    val startDate: String = "",
    val status: String = "active",
    val notes: String? = null,
    val received: Double = 0.0,
    val remaining: Double = 0.0
)
