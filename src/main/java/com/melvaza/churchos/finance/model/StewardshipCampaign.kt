/*
 * Serializable campaign amounts; id is required when decoding, and the other fields default to
 * empty or zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipCampaign(
    val id: String,
    val name: String = "",
    val target: Double = 0.0,
    val received: Double = 0.0,
    val percent: Double = 0.0
)
