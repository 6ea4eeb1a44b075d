/*
 * Request body carrying the decision string and an optional note that stays null unless set.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class PollChairDecisionRequest(
    val decision: String,
    val note: String? = null
)
