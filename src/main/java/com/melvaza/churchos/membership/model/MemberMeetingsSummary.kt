/*
 * Serializable meeting summary for a member; missing counts decode as zero and missing actions as
 * an empty list, though each may also be null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberMeetingsSummary(
    val attendanceCount: Int? = 0,
    val presentCount: Int? = 0,
    val openActions: List<MemberMeetingAction>? = emptyList()
)
