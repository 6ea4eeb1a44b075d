/*
 * Decoded pending-approvals body. Defaults let absent fields decode as empty collections or zero.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class PendingApprovalsFeedResponse(
    val items: List<ApprovalsFeedItem> = emptyList(),
    val counts: Map<String, Int> = emptyMap(),
    val membershipRenewalsDue: Int = 0,
)
