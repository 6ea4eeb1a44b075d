/*
 * Holds one volunteer-overview payload: the year and Sunday being viewed, the unit scope,
 * departments, roles, serving slots, releases, assignments, conflicts and the caller's manage
 * permissions, as immutable values.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates any missing key: lists come back empty,
 * counts zero, flags false, view as "sunday", and unitId and rotaWhatsAppText as null.
 */
@Serializable
data class VolunteerOverviewResponse(
    val year: Int = 0,
    val view: String = "sunday",
    val sunday: String = "",
    val unitId: String? = null,
    val churchWide: Boolean = false,
    val departments: List<VolunteerDepartment> = emptyList(),
    val profile: VolunteerProfile = VolunteerProfile(),
    val roles: List<VolunteerRole> = emptyList(),
    val slots: List<VolunteerServingSlot> = emptyList(),
    val unitMembers: List<VolunteerUnitMember> = emptyList(),
    val releases: List<VolunteerCrossRelease> = emptyList(),
    val myPendingAssignments: List<VolunteerPendingAssignment> = emptyList(),
    val myWeekAssignments: List<VolunteerWeekAssignment> = emptyList(),
    val conflicts: List<VolunteerConflict> = emptyList(),
    val rotaWhatsAppText: String? = null,
    val pendingIncomingCount: Int = 0,
    val canManage: Boolean = false,
    val canManageUnit: Boolean = false,
)
