package app.finance.ui3

import kotlinx.serialization.Serializable

/** A unit on the opening-proposals list: its system figure, what changed since it was set, and its latest proposal. */
@Serializable
data class ProposalUnitRow(
    val id: String,
    val name: String,
    val nameMs: String? = null,
    val systemFigureCents: Int? = null,
    val changedSinceSetCents: Int? = null,
    val previousAllowNegative: Boolean = false,
    val proposal: DanaProposal? = null,
)
