/*
 * Event record that needs id, title and startAt. Every other field defaults to null.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayEvent(
    val id: String,
    val title: String,
    val startAt: String,
    val endAt: String? = null,
    val location: String? = null,
    val unitName: String? = null
)
