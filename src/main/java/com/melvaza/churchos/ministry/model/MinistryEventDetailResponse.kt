package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Defaults let a payload omit lists, attendance and permission flags; missing keys decode as
 * empty, null or false.
 */
@Serializable
data class MinistryEventDetailResponse(
    val event: MinistryEventItem,
    val followUps: List<EventFollowUpEntry> = emptyList(),
    val volunteerRoster: List<EventServingSlot> = emptyList(),
    // Attendance data for this event; null when none is present.
    val attendance: EventAttendanceInfo? = null,
    val canManage: Boolean = false,
    val canUpdate: Boolean = false
) {
    /** True when either [canUpdate] or [canManage] is set. */
    val mayUpdateStatus: Boolean get() = canUpdate || canManage
}
