/*
 * Per-date headcount whose category counts may be null; total defaults to zero independently of
 * them.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class HeadcountRow(
    val date: String,
    val adults: Int? = null,
    val children: Int? = null,
    val visitors: Int? = null,
    val total: Int = 0,
)
