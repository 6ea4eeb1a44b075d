package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipReportStats(
    val activeMembers: Int = 0,
    val pendingMembers: Int = 0,
    val totalMemberships: Int = 0,
    val households: Int = 0,
    val openCare: Int = 0,
    val in_service: Int = 0,
    val ready_for_review: Int = 0,
    val approved: Int = 0,
    val rejected: Int = 0,
    val extended: Int = 0
)
