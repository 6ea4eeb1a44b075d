/*
 * Holds one ministry event as a kotlinx-serializable record, combining its schedule and location,
 * owning unit and PIC units, follow-up progress, linked proposal and budget figures, participant
 * counts and report link, with all values kept as plain strings and numbers.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only id and title lack defaults, so decoding fails without them; missing startAt, eventScope and
 * followUpStatus get non-null defaults, progressPercent becomes 0, and the rest become null.
 */
@Serializable
data class MinistryEventItem(
    val id: String,
    val title: String,
    val description: String? = null,
    val startAt: String = "",
    val endAt: String? = null,
    val location: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val eventScope: String = "church",
    val calendarVisibility: String? = null,
    val calendarScope: String? = null,
    val followUpStatus: String = "planned",
    val followUpStatusLabel: String? = null,
    val progressPercent: Int = 0,
    val nextFollowUpAt: String? = null,
    val picUnits: List<EventPicUnit>? = null,
    val lastFollowUpAt: String? = null,
    val lastFollowUpNote: String? = null,
    val proposalId: String? = null,
    val proposalTitle: String? = null,
    // Budget & Report tracking
    val proposalScope: String? = null,
    val budgetLineId: String? = null,
    val budgetLineCode: String? = null,
    val budgetLineName: String? = null,
    val budgetAmount: Double? = null,
    val approvedBudget: Double? = null,
    val actualExpenses: Double? = null,
    val variance: Double? = null,
    // Expected and actual participant counts
    val expectedParticipants: Int? = null,
    val actualAttendance: Int? = null,
    val linkedReportId: String? = null,
    val linkedReportStatus: String? = null,
)
