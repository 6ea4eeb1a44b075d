/*
 * Giving report payload of stats and recent weeks; missing keys get defaults.
 */
package app.finance.ui

import kotlinx.serialization.Serializable

@Serializable
data class GivingReportResponse(
    val stats: GivingReportStats = GivingReportStats(),
    val recent: List<GivingReportWeek> = emptyList()
)
