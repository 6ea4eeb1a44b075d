/*
 * Holds one set of meeting minutes as a serializable record, whose status decides whether its
 * meeting is locked.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing fields deserialize to those defaults.
 */
@Serializable
data class MeetingMinutes(
    val id: String = "",
    val meetingId: String? = null,
    val status: String = "draft",
    val body: MeetingMinutesBody = MeetingMinutesBody(),
    val transcript: String? = null,
    val previousMeetingId: String? = null,
    val proposerMemberId: String? = null,
    val proposerName: String? = null,
    val seconderMemberId: String? = null,
    val seconderName: String? = null,
    val tablingMeetingId: String? = null,
    val submittedAt: String? = null,
    val acceptedAt: String? = null,
    val updatedAt: String? = null,
) {
    /**
     * Only the exact string "accepted" locks; the default "draft" and any other value do not.
     */
    val locksMeeting: Boolean get() = status == "accepted"
}
