/*
 * Serializable dashboard announcement record whose optional fields fall back to null when missing
 * from decoded input.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardAnnouncementItem(
    val id: String,
    val title: String,
    val body: String? = null,
    val publishedAt: String? = null,
    val priority: String? = null,
)
