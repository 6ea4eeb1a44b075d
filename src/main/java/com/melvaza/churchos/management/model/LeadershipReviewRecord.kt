/*
 * Holds one leadership review of a member as a serializable value; only id and memberName must be
 * supplied.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * When decoding, absent fields take these defaults, so input without status yields "scheduled" and
 * other optional fields yield null.
 */
@Serializable
data class LeadershipReviewRecord(
    val id: String,
    val memberId: String? = null,
    val memberName: String,
    val reviewerMemberId: String? = null,
    val reviewerName: String? = null,
    val reviewPeriod: String? = null,
    val status: String = "scheduled",
    val goals: String? = null,
    val feedback: String? = null,
    val rating: Int? = null,
    val reviewDate: String? = null
)
