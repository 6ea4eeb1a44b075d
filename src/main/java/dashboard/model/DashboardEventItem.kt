/*
 * Serializable event entry in which only id and title must be present when decoded.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardEventItem(
    val id: String,
    val title: String,
    val startAt: String? = null,
    val endAt: String? = null,
    val location: String? = null,
    val category: String? = null,
    val isAllDay: Boolean? = null,
    val description: String? = null,
)
