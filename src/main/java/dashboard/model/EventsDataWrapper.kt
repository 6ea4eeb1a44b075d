/*
 * Serializable holder whose events list stays null when that key is absent.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class EventsDataWrapper(
    val events: List<DashboardEventItem>? = null
)
