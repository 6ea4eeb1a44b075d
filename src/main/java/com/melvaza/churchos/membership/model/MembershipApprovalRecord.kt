/*
 * Holds one member's membership approval state as a serializable value, with dates kept as plain
 * strings and most fields optional.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if memberId, memberName or approvalStatus is missing; any other absent field
 * takes its default, which is null or false.
 */
@Serializable
data class MembershipApprovalRecord(
    val memberId: String,
    val memberName: String,
    val memberUsername: String? = null,
    val joinDate: String? = null,
    val serviceStartDate: String? = null,
    val reviewEligibleDate: String? = null,
    val approvalStatus: String,
    val membershipNumber: String? = null,
    val extensionNote: String? = null,
    val rejectionReason: String? = null,
    val decidedAt: String? = null,
    val daysUntilReview: Int? = null,
    val readyForReview: Boolean = false,
    val probationMonths: Int? = null,
    val newcomerFirstVisitDate: String? = null
)
