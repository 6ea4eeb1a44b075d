package com.melvaza.churchos.reach.model

import kotlinx.serialization.Serializable

/**
 * Response returned after creating a campaign, optionally scoped to an organization unit.
 */
@Serializable
data class CreateCampaignResponse(
    val id: String,
    val organizationUnitId: String? = null,
    val unitName: String? = null
)
