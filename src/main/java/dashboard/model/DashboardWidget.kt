package dashboard.model

import kotlinx.serialization.Serializable

/**
 * A dashboard widget together with its layout settings (size, order, enabled state).
 */
@Serializable
data class DashboardWidget(
    val id: String,
    val title: String = "",
    val description: String = "",
    val category: String = "general",
    val solution: String = "",
    val icon: String = "square.grid.2x2",
    val size: String = "medium",
    val displayOrder: Int = 0,
    val enabled: Boolean = true,
) {
    /**
     * Returns a new copy with only the enabled flag changed; this widget and its layout fields
     * stay unchanged.
     */
    fun withEnabled(enabled: Boolean): DashboardWidget = copy(enabled = enabled)
}
