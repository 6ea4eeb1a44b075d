package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Engagement summary for a member.
 */
@Serializable
data class MemberEngagementSummary(
    val attendanceCount: Int? = 0,
    val presentCount: Int? = 0,
    val lastAttendedAt: String? = null,
    val careOpen: Int? = 0,
    val careAnswered: Int? = 0,
    val journeyCompleted: Int? = 0,
    val journeyTotal: Int? = 0,
)
