package attendance.model

import kotlinx.serialization.Serializable

/**
 * Holds a from/to range with the headcount summary for that range.
 */
@Serializable
data class HeadcountPrevious(val from: String, val to: String, val summary: HeadcountSummary)
