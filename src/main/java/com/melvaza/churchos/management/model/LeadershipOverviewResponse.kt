/*
 * Carries the leadership overview payload of stats, focus, upcoming meetings and tasks through
 * kotlinx.serialization.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to the defaults: null stats or focus, and empty meeting or task lists.
 */
@Serializable
data class LeadershipOverviewResponse(
    val stats: LeadershipOverviewStats? = null,
    val focus: LeadershipOverviewFocus? = null,
    val upcomingMeetings: List<LeadershipUpcomingMeeting> = emptyList(),
    val tasks: List<LeadershipTaskRecord> = emptyList()
)
