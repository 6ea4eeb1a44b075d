/*
 * Decodes one workspace response as a kotlinx.serialization tree, where each nested class maps to
 * its own JSON object. Every top-level field has a default, so an absent key yields false, an
 * empty list or map, null or zero. Because firstLetter has no backing field, it is never encoded.
 */
package com.melvaza.churchos.management.model

import app.finance.ui2.UnifiedApprovalItem
import kotlinx.serialization.Serializable

/**
 * The MPG workspace payload: officers, the caller's seats, pending approval
 * buckets, the MPG budget cycle, meetings, decisions, letters, tasks and
 * membership renewals.
 */
@Serializable
data class MpgWorkspaceResponse(
    val canWorkspace: Boolean = false,
    val officers: List<Officer> = emptyList(),
    val mySeats: List<String> = emptyList(),
    val pending: Map<String, List<UnifiedApprovalItem>> = emptyMap(),
    val bajetMpg: BajetMpg? = null,
    val nextMeeting: Meeting? = null,
    val latestMinutes: Minutes? = null,
    val decisions: List<Decision> = emptyList(),
    val letters: List<Letter> = emptyList(),
    val myTasks: List<Task> = emptyList(),
    val renewals: Renewals? = null,
    /** Meetings whose minutes wait for the MPG, and how many such hand-offs are open. */
    val pendingMeetings: List<Meeting> = emptyList(),
    val pendingMeetingHandoffs: Int = 0,
) {
    /** The letter the summary offers: the first of [letters]. */
    val firstLetter: Letter? get() = letters.firstOrNull()

    @Serializable
    data class Officer(
        val seat: String,
        val holders: List<Holder> = emptyList(),
    )

    /**
     * memberId and name are required, so decoding fails if either key is missing; since falls back
     * to null.
     */
    @Serializable
    data class Holder(
        val memberId: String,
        val name: String,
        val since: String? = null,
    )

    /**
     * Used by both nextMeeting and pendingMeetings; scheduledAt stays a raw string and is not
     * parsed here.
     */
    @Serializable
    data class Meeting(
        val id: String,
        val title: String,
        val scheduledAt: String,
        val location: String? = null,
    )

    /**
     * Only meetingId is required, and status defaults to an empty string, so an empty status and a
     * missing one look the same.
     */
    @Serializable
    data class Minutes(
        val meetingId: String,
        val meetingTitle: String = "",
        val status: String = "",
        val acceptedAt: String? = null,
    )

    /**
     * Every field has a default, so an empty JSON object decodes to decisionNumber 0 and blank
     * strings.
     */
    @Serializable
    data class Decision(
        val meetingTitle: String = "",
        val decisionNumber: Int = 0,
        val text: String = "",
        val date: String = "",
    )

    /**
     * cycleStatus defaults to an empty string but status defaults to null, so the two report
     * absence differently.
     */
    @Serializable
    data class BajetMpg(
        val cycleId: String,
        val planningYear: Int,
        val cycleStatus: String = "",
        val unitId: String? = null,
        val status: String? = null,
    )

    @Serializable
    data class Letter(
        val id: String,
        val title: String,
        val reference: String? = null,
        val publishedAt: String? = null,
        val planningCycleId: String,
    )

    @Serializable
    data class Task(
        val id: String,
        val description: String,
        val dueDate: String? = null,
        val status: String = "",
        val meetingTitle: String = "",
    )

    /**
     * dueCount is a separate field, not counted from rows, so the two can disagree.
     */
    @Serializable
    data class Renewals(
        val fiscalYear: Int = 0,
        val cycleStart: String = "",
        val cycleEnd: String = "",
        val dueCount: Int = 0,
        val rows: List<RenewalRow> = emptyList(),
    )

    /**
     * lastReconfirmedFiscalYear is null when absent, unlike Renewals.fiscalYear, which becomes 0.
     */
    @Serializable
    data class RenewalRow(
        val memberId: String,
        val memberName: String = "",
        val membershipNumber: String? = null,
        val cellGroupName: String? = null,
        val departmentName: String? = null,
        val lastReconfirmedFiscalYear: Int? = null,
    )
}
