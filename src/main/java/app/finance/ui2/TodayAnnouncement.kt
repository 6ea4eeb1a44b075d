/*
 * Serializable announcement with id, title and an optional createdAt string.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayAnnouncement(
    val id: String,
    val title: String,
    val createdAt: String? = null
)
