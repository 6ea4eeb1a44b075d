/*
 * Serializable report record holding its id, service date, banked total and a day count.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class UnbankedWeeklyReport(
    val reportId: String,
    val serviceDate: String,
    val bankedTotal: Double,
    val daysSince: Int,
)
