/*
 * Serializable widget setting with no defaults, so decoding needs all four fields.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDashboardWidgetItem(
    val widgetId: String,
    val enabled: Boolean,
    val size: String,
    val displayOrder: Int
)
