package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * A vote on a poll: the chosen decision and an optional note. The note field defaults to null, so
 * callers may leave it out.
 */
@Serializable
data class PollVoteRequest(
    val decision: String,
    val note: String? = null
)
