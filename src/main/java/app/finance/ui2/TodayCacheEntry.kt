/*
 * Stored cache wrapper pairing the save time with its payload.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayCacheEntry(val savedAt: Long, val data: TodayPayload)
