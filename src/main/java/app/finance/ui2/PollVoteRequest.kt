package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * The note field defaults to null, so callers may leave it out.
 */
@Serializable
private data class PollVoteRequest(
    val decision: String,
    val note: String? = null
)
