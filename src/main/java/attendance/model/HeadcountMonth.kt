/*
 * Serializable monthly headcount figures; sundays and every count default to zero when absent from
 * the input.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class HeadcountMonth(
    val month: String,
    val sundays: Int = 0,
    val adults: Double = 0.0,
    val children: Double = 0.0,
    val visitors: Double = 0.0,
    val total: Double = 0.0
)
