package dashboard.model

import kotlinx.serialization.Serializable

/**
 * Dashboard widgets response: the widget list plus the optional
 * availableCount / planLevel / nudges meta.
 */
@Serializable
data class DashboardWidgetsResponse(
    val widgets: List<DashboardWidget> = emptyList(),
    val availableCount: Int? = null,
    val planLevel: String? = null,
    val nudges: HomeNudges? = null,
)
