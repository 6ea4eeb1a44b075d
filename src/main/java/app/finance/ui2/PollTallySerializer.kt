/*
 * A serializable record of a poll's yes, no and abstain counts, where total is stored as given
 * rather than computed.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.PollTally")
data class PollTally(
    val yes: Int,
    val no: Int,
    val abstain: Int,
    val total: Int,
)
