package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** Attendance summary for a single event session. */
@Serializable
data class EventAttendanceInfo(
    val sessionId: String,
    val title: String,
    val occurredAt: String,
    val status: String,
    val presentCount: Int = 0
)
