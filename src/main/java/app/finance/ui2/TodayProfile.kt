/*
 * Serializable pair of a percent that defaults to 100 and a string list that defaults to empty.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayProfile(
    val percent: Int = 100,
    val missing: List<String> = emptyList(),
)
