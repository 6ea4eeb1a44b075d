/*
 * Serializable holder for the fields returned when an approval is decided.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing a key still decodes.
 */
@Serializable
data class MembershipApprovalDecideResponse(
    val ok: Boolean? = null,
    val approvalStatus: String? = null,
    val reviewEligibleDate: String? = null,
    val membershipNumber: String? = null,
)
