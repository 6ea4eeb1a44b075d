/*
 * Records the checked-in headcount for one date string, with the count defaulting to zero when
 * missing.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class HeadcountCheckedIn(
    val date: String,
    val count: Int = 0,
)
