/*
 * Pairs a from/to range with a summary that is encoded and decoded through
 * HeadcountSummarySerializer rather than the default serializer.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class HeadcountPrevious(
    val from: String,
    val to: String,
    val summary: @Serializable(with = HeadcountSummarySerializer::class) HeadcountSummary
)
