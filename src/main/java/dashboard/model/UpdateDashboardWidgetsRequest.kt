/*
 * Serializable wrapper holding a required, non-null list of widget update items.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDashboardWidgetsRequest(
    val widgets: List<UpdateDashboardWidgetItem>
)
