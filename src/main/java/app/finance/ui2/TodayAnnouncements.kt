/*
 * Serializable announcement summary: unread count and latest items, both defaulting empty.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayAnnouncements(
    val unread: Int = 0,
    val latest: List<TodayAnnouncement> = emptyList(),
)
