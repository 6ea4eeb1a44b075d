package app.finance.ui3

import kotlinx.serialization.Serializable

/**
 * A Dana proposal, with amounts in cents.
 *
 * @property id Identifier.
 * @property status Proposal status.
 * @property amountCents Proposed amount in cents.
 * @property systemFigureCents System figure in cents, for comparison.
 * @property note Optional note.
 * @property proposedBy Who made the proposal.
 * @property proposedAt When the proposal was made.
 * @property decidedBy Who decided on the proposal.
 * @property decisionNote Optional note given with the decision.
 * @property confirmedAmountCents Confirmed amount in cents.
 */
@Serializable
data class DanaProposal(
    val id: String,
    val status: String,
    val amountCents: Int,
    val systemFigureCents: Int? = null,
    val note: String? = null,
    val proposedBy: String? = null,
    val proposedAt: String = "",
    val decidedBy: String? = null,
    val decisionNote: String? = null,
    val confirmedAmountCents: Int? = null
)
