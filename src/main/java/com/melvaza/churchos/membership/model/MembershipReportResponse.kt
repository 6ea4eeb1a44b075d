/*
 * Bundles a membership report's stats, journey counts and recent newcomers into one serializable
 * payload.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * The two collections default to empty, so input lacking them still decodes, but stats is
 * required.
 */
@Serializable
data class MembershipReportResponse(
    val stats: MembershipReportStats,
    val journeyCounts: Map<String, Int> = emptyMap(),
    val recentNewcomers: List<MembershipReportRecentNewcomer> = emptyList(),
)
