/*
 * Bundles a member's profile with optional household, approval, assignment, finance, meeting and
 * engagement sections, plus flags for the viewer's access.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Only profile is required when decoding; other absent fields take their defaults, so assignments
 * becomes empty when missing but stays null when explicitly null.
 */
@Serializable
data class MemberFullProfileResponse(
    val viewMode: String? = null,
    val canViewPrivateDetails: Boolean = false,
    val profile: MemberProfileFields,
    val isSelf: Boolean = false,
    val canManage: Boolean = false,
    val household: MemberHouseholdInfo? = null,
    val membershipApproval: MemberApprovalInfo? = null,
    val assignments: List<MemberAssignmentRecord>? = emptyList(),
    val finance: MemberFinanceSummary? = null,
    val meetings: MemberMeetingsSummary? = null,
    val engagement: MemberEngagementSummary? = null
)
