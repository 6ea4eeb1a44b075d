package app.finance.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned to the name given here, not this class's package.
 * Every field has a default, so a response missing any key still decodes.
 */
@Serializable
@SerialName("com.melvaza.churchos.ui.components.ApprovalCountsOnlyResponse")
data class ApprovalCountsOnlyResponse(
    val counts: Map<String, Int?> = emptyMap(),
    val membershipRenewalsDue: Int? = null,
    val canApprove: Boolean? = null,
    val myOpenTasks: Int? = null,
)
