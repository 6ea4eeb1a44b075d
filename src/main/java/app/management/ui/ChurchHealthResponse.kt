/*
 * A church health payload that pairs stats, decoded by ChurchHealthStatsSerializer, with attention
 * strings; both fall back to defaults when absent.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchHealthResponse(
    @Serializable(with = ChurchHealthStatsSerializer::class) val stats: ChurchHealthStats = ChurchHealthStats(),
    val attention: List<String> = emptyList(),
)
