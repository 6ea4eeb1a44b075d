/*
 * Serializable request pairing an id with a status string; both fields are required when decoding.
 */
package com.melvaza.churchos.reach.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCampaignStatusRequest(
    val id: String,
    val status: String,
)
