/*
 * Serializable pending-approvals payload whose fields all have defaults, so missing keys decode as
 * empty collections or zero.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingApprovalsResponse(
    val items: List<PendingApprovalItem> = emptyList(),
    val counts: Map<String, Int> = emptyMap(),
    val membershipRenewalsDue: Int = 0
)
