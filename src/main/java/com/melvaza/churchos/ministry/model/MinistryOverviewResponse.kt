package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Optional everywhere with safe defaults, so a missing field degrades to an empty list
 * rather than a crash.
 */
@Serializable
data class MinistryOverviewResponse(
    val departments: List<MinistryUnit> = emptyList(),
    val cellGroups: List<MinistryUnit> = emptyList(),
    val labels: MinistryLabels? = null,
    val canManage: Boolean = false,
    val scopedToMember: Boolean = false,
    val canViewAnalytics: Boolean? = null,
)
