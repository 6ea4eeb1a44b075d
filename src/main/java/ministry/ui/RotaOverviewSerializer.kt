package ministry.ui

import kotlinx.serialization.Serializable

/**
 * Rota overview: the start date [from], the number of [weeks] covered, and the
 * [sundays] in that range.
 */
@Serializable
data class RotaOverview(
    val from: String = "",
    val weeks: Int = 4,
    val sundays: List<String> = emptyList(),
)
