/*
 * Unified approvals payload; every field has a default, so missing keys decode to empty values.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class UnifiedApprovalsResponse(
    val items: List<@Serializable(with = UnifiedApprovalItemSerializer::class) UnifiedApprovalItem> = emptyList(),
    val counts: Map<String, Int> = emptyMap(),
    val membershipRenewalsDue: Int = 0,
)
