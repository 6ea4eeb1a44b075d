package app.finance.ui

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes.
 */
@Serializable
data class ApprovalCountsOnlyResponse(
    val counts: Map<String, Int?> = emptyMap(),
    val membershipRenewalsDue: Int? = null,
    val canApprove: Boolean? = null,
    val myOpenTasks: Int? = null,
)
