/*
 * Serializable record of one member's attendance at a meeting; only memberId and memberName must
 * be given, and status defaults to "present".
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingAttendanceEntry(
    val id: String = "",
    val memberId: String,
    val memberName: String,
    val role: String? = null,
    val positionName: String? = null,
    val status: String = "present",
)
