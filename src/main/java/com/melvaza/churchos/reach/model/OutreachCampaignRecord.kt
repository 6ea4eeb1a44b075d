/*
 * Holds one outreach campaign record, with id and title required and every other field optional.
 */
package com.melvaza.churchos.reach.model

import kotlinx.serialization.Serializable

/**
 * When a key is absent on decode its default applies: null for each optional field except status,
 * which falls back to "planned".
 */
@Serializable
data class OutreachCampaignRecord(
    val id: String,
    val title: String,
    val campaignType: String? = null,
    val typeLabel: String? = null,
    val summary: String? = null,
    val location: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val goalNotes: String? = null,
    val status: String? = "planned",
    val statusLabel: String? = null,
    val organizationUnitId: String? = null,
    val proposalId: String? = null,
    val leadMemberId: String? = null,
    val unitName: String? = null,
    val leadName: String? = null
)
