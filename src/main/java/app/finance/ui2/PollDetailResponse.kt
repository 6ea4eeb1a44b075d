/*
 * Serializable poll payload in which poll, canVote and tally are required, while the other fields
 * fall back to null, false or an empty map when absent.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class PollDetailResponse(
    val poll: PollDetail,
    val canVote: Boolean,
    val voteReason: String? = null,
    val myVote: PollVoteInfo? = null,
    val tally: PollTally,
    val tallyHidden: Boolean = false,
    val voters: Map<String, String> = emptyMap(),
    val awaitingChairDecision: Boolean = false,
    val canChairDecide: Boolean = false,
)
