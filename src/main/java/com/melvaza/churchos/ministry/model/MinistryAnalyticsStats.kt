/*
 * Serializable snapshot of ministry report, proposal and upcoming event counts.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Zero defaults let absent fields decode as 0.
 */
@Serializable
data class MinistryAnalyticsStats(
    val totalReports: Int = 0,
    val approvedReports: Int = 0,
    val pendingReports: Int = 0,
    val draftReports: Int = 0,
    val openProposals: Int = 0,
    val upcomingEvents: Int = 0,
)
