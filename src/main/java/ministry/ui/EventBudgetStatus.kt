/*
 * Holds an event's budget status; every field has a default, so JSON with missing keys still
 * decodes, and absent states become "none".
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class EventBudgetStatus(
    val budget: Double = 0.0,
    val budgeted: Boolean = false,
    val needsProposal: Boolean = false,
    val proposalState: String = "none",
    val proposalAwaitingAcknowledgement: Boolean = false,
    val reportState: String = "none",
    val reportDue: String? = null,
    val reportOverdue: Boolean = false,
)
