/*
 * Serializable attendance tallies; any field missing from decoded input, or omitted at
 * construction, defaults to zero.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceAggregateCounts(
    val totalExpected: Int = 0,
    val totalCheckedIn: Int = 0,
    val presentCount: Int = 0,
    val absentCount: Int = 0,
    val apologyCount: Int = 0
)
