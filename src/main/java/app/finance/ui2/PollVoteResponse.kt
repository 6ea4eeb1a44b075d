package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * The answer to a poll vote: the vote as recorded, the poll's new tally, and its status and
 * result after the vote. Only tallyHidden may be absent.
 */
@Serializable
data class PollVoteResponse(
    val ok: Boolean,
    val decision: String,
    val tally: PollTally,
    val tallyHidden: Boolean = false,
    val pollStatus: String,
    val result: String,
)
