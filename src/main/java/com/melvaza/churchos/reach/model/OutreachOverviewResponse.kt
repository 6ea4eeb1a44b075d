/*
 * Serializable payload with an optional mission department, campaign records and a manage flag,
 * all defaulted when absent.
 */
package com.melvaza.churchos.reach.model

import kotlinx.serialization.Serializable

@Serializable
data class OutreachOverviewResponse(
    val missionDepartment: MissionDepartment? = null,
    val campaigns: List<OutreachCampaignRecord> = emptyList(),
    val canManage: Boolean = false,
)
