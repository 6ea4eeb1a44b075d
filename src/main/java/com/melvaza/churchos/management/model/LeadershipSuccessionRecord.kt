/*
 * Describes one succession-planning entry linking a role's current holder to a candidate; only id
 * and roleTitle are required.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Decoded input may omit any defaulted field; readiness then becomes "not_started" and the rest
 * null.
 */
@Serializable
data class LeadershipSuccessionRecord(
    val id: String,
    val roleTitle: String,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val incumbentMemberId: String? = null,
    val incumbentName: String? = null,
    val candidateMemberId: String? = null,
    val candidateName: String? = null,
    val readiness: String = "not_started",
    val targetDate: String? = null,
    val notes: String? = null
)
