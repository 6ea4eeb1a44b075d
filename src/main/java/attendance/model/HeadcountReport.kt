/*
 * Serializable headcount report for a from/to range. Only from and to are required; the other
 * fields default to empty lists, null or false.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class HeadcountReport(
    val from: String,
    val to: String,
    val rows: List<HeadcountRow> = emptyList(),
    val months: List<HeadcountMonth> = emptyList(),
    val summary: @Serializable(with = HeadcountSummarySerializer::class) HeadcountSummary? = null,
    val previous: HeadcountPrevious? = null,
    val latest: HeadcountRow? = null,
    val canEditWeeklyReport: Boolean = false,
    val checkedInByName: HeadcountCheckedIn? = null,
)
