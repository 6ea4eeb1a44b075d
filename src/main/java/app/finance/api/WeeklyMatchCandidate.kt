/*
 * Serializable candidate giving a report's service date, banked total and difference, with lines
 * defaulting to empty.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyMatchCandidate(
    val reportId: String,
    val serviceDate: String,
    val bankedTotal: Double,
    val difference: Double,
    val lines: List<WeeklyMatchLine> = emptyList(),
)
