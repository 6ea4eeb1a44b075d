/*
 * Holds leadership summary counts as one kotlinx-serializable value; every count defaults to zero,
 * so fields absent from decoded input read as zero.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only myOpenTasks is nullable and defaults to null, which keeps an absent value distinct from a
 * real zero.
 */
@Serializable
data class LeadershipOverviewStats(
    val leaderCount: Int = 0,
    val assignmentCount: Int = 0,
    val assignmentGaps: Int = 0,
    val trainingActive: Int = 0,
    val trainingPlanned: Int = 0,
    val activeMentorships: Int = 0,
    val successionReady: Int = 0,
    val successionAtRisk: Int = 0,
    val openReviews: Int = 0,
    val openTasks: Int = 0,
    val myOpenTasks: Int? = null,
    val upcomingMeetings: Int = 0
)
