/*
 * Serializable approval decision: decision is required, while reason and extendUntil default to
 * null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipApprovalDecidePayload(
    val decision: String,
    val reason: String? = null,
    val extendUntil: String? = null,
)
