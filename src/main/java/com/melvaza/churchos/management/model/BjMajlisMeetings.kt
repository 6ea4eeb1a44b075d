package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * BJ Majlis meeting list with each meeting's decisions.
 */
@Serializable
data class BjMajlisMeetings(
    val meetings: List<Meeting> = emptyList()
) {
    /** One decision of a meeting. */
    @Serializable
    data class Decision(
        val id: String,
        val decisionNumber: Int = 0,
        val text: String = ""
    )

    /**
     * One meeting. Only meetingId must be present when decoding; missing fields take their
     * defaults, and referenceNumber may stay null.
     */
    @Serializable
    data class Meeting(
        val meetingId: String,
        val title: String = "",
        val scheduledAt: String = "",
        val referenceNumber: String? = null,
        val decisions: List<Decision> = emptyList()
    )
}
