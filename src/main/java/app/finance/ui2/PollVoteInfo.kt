package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * A poll vote decision with an optional note and decision time.
 */
@Serializable
data class PollVoteInfo(
    val decision: String,
    val note: String? = null,
    val decidedAt: String? = null,
)
