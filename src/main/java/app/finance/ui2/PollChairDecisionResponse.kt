/*
 * Serializable reply with ok defaulting to true and an optional poll status.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class PollChairDecisionResponse(val ok: Boolean = true, val pollStatus: String? = null)
