/*
 * Serializable record whose optional scheduling, notice and quorum fields default to null and
 * whose status defaults to draft.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AgmRecord(
    val id: String,
    val year: Int,
    val title: String,
    val status: String = "draft",
    val scheduledAt: String? = null,
    val location: String? = null,
    val meetingId: String? = null,
    val noticeStatus: String? = null,
    val quorumStatus: String? = null,
) {
    /**
     * Any unrecognised status string, not only scheduled ones, displays as Upcoming.
     */
    val displayStatus: String
        get() = when (status) {
            "draft" -> "Draft"
            "completed" -> "Completed"
            "cancelled" -> "Cancelled"
            else -> "Upcoming"
        }
}
