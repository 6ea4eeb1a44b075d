package com.melvaza.churchos.reach.model

import kotlinx.serialization.Serializable

/** A new outreach campaign, as the create form sends it; blank fields go as typed. */
@Serializable
data class CreateCampaignRequest(
    val title: String,
    val campaignType: String? = null,
    val location: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val status: String? = null,
    val summary: String? = null,
    val goalNotes: String? = null,
)
