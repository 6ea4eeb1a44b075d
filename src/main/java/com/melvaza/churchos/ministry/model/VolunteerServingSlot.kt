package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Counts default to zero, so a slot deserialized without them reads as fully staffed with no
 * vacancies.
 */
@Serializable
data class VolunteerServingSlot(
    val id: String,
    val eventId: String,
    val eventTitle: String,
    val eventStartAt: String,
    val organizationUnitId: String,
    val unitName: String,
    val servingRoleId: String? = null,
    val roleLabel: String,
    val slotAt: String? = null,
    val neededCount: Int = 0,
    val notes: String? = null,
    val confirmedCount: Int = 0,
    val invitedCount: Int = 0,
    val assignments: List<VolunteerAssignment> = emptyList(),
) {
    /**
     * Only confirmed volunteers fill a slot, and overstaffing is clamped, so 3 needed with 5
     * confirmed gives 0, not -2.
     */
    val vacancies: Int
        get() = (neededCount - confirmedCount).coerceAtLeast(0)

    /**
     * Invited volunteers never count toward staffing; this is true exactly when vacancies is 0.
     */
    val isFullyStaffed: Boolean
        get() = confirmedCount >= neededCount
}
