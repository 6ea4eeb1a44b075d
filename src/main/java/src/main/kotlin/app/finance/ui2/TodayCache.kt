/*
 * Serializable pair of a saved-at timestamp and a TodayPayload, both required when decoding.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayCache(
    val savedAt: Long,
    val data: TodayPayload,
)
