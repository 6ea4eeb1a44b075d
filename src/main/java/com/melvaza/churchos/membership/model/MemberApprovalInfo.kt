/*
 * Serializable value whose five fields are all nullable and default to null, so input may omit any
 * of them.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberApprovalInfo(
    val approvalStatus: String? = null,
    val membershipNumber: String? = null,
    val serviceStartDate: String? = null,
    val reviewEligibleDate: String? = null,
    val probationMonths: Int? = null,
)
