/*
 * Serializable request listing the widget ids whose dashboard data is wanted.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardDataRequest(
    val widgetIds: List<String>,
)
