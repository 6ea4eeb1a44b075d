/*
 * Serializable holder for a probation month count and approval records.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * A missing members key decodes as an empty list, not null.
 */
@Serializable
data class MembershipApprovalsResponse(
    val probationMonths: Int? = null,
    val members: List<MembershipApprovalRecord> = emptyList(),
)
