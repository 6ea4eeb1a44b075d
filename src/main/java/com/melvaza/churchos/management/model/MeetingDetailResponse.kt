/*
 * Carries one meeting together with its agenda, attendance, unit members, decisions, actions,
 * optional minutes, pending tabling records and capabilities as one serializable response.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only meeting is required when decoding; any omitted list decodes as empty, minutes as null and
 * can as a default MeetingCapabilities.
 */
@Serializable
data class MeetingDetailResponse(
    val meeting: Meeting,
    val agenda: List<MeetingAgendaItem> = emptyList(),
    val attendance: List<MeetingAttendanceEntry> = emptyList(),
    val unitMembers: List<MeetingUnitMember> = emptyList(),
    val decisions: List<MeetingDecisionItem> = emptyList(),
    val actions: List<MeetingActionItem> = emptyList(),
    val minutes: MeetingMinutes? = null,
    val pendingTabling: List<PendingTablingRecord> = emptyList(),
    val can: MeetingCapabilities = MeetingCapabilities(),
)
