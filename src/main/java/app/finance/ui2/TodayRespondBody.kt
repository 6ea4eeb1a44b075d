/*
 * Serializable request body carrying a single action string for responses.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayRespondBody(val action: String)
