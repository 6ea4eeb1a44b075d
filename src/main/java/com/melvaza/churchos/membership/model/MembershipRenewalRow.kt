/*
 * Serializable per-member renewal entry; a missing status decodes as "due", and a missing
 * canDecide decodes as false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipRenewalRow(
    val memberId: String,
    val memberName: String,
    val status: String = "due",
    val canDecide: Boolean = false,
)
