package app.finance.ui2

import kotlinx.serialization.Serializable

/** A vote on a poll: the chosen decision and an optional note. */
@Serializable
data class PollVoteRequest(
    val decision: String,
    val note: String? = null,
)
