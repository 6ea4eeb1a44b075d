/*
 * Analytics payload in which only stats is required: a missing proposalCounts decodes as null, and
 * a missing recentReports as an empty list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryAnalyticsResponse(
    val stats: MinistryAnalyticsStats,
    val proposalCounts: Map<String, Int>? = null,
    val recentReports: List<MinistryAnalyticsRecentReport> = emptyList()
)
