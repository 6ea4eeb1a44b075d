package ministry.ui

import kotlinx.serialization.Serializable

/**
 * Serializable budget line in which only id is required; every other field falls back to null, an
 * empty string or zero.
 */
@Serializable
data class EventBudgetLine(
    val id: String,
    val code: String? = null,
    val name: String = "",
    val year: Int = 0,
    val approved: Double = 0.0,
    val actual: Double = 0.0,
)
