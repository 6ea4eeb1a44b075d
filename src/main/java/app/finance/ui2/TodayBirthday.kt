/*
 * Holds a single greeting string, serializable through the kotlinx serialization plugin.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayBirthday(
                         val greeting: String)
