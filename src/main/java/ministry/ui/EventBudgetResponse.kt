/*
 * Serializable holder of a budget status, its lines and an actual total, each defaulting to an
 * empty or zero value when absent.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class EventBudgetResponse(
    val status: EventBudgetStatus = EventBudgetStatus(),
    val lines: List<EventBudgetLine> = emptyList(),
    val actualTotal: Double = 0.0,
)
