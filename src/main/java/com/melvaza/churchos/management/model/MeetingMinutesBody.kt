/*
 * Serializable body of meeting minutes whose sections are all optional, with a check for whether
 * any section holds non-blank text.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingMinutesBody(
    val opening: String? = null,
    val attendanceSummary: String? = null,
    val presentAttendance: String? = null,
    val absentAttendance: String? = null,
    val agendaSummaries: List<MeetingMinutesAgendaSummary> = emptyList(),
    val decisionsSummary: String? = null,
    val actionItemsSummary: String? = null,
    val closing: String? = null,
    val previousMinutesNote: String? = null,
    val nextMeetingNote: String? = null
) {
    fun isEmpty(): Boolean {
        // Whitespace-only text counts as empty, and an empty agendaSummaries list passes its all
        // check.
        return listOf(
            opening,
            attendanceSummary,
            presentAttendance,
            absentAttendance,
            decisionsSummary,
            actionItemsSummary,
            closing,
            previousMinutesNote,
            nextMeetingNote
        ).all { it.isNullOrBlank() } && agendaSummaries.all {
            // An agenda summary is empty only when both its content and actionLabel are null or
            // blank.
            it.content.isNullOrBlank() && it.actionLabel.isNullOrBlank()
        }
    }
}
