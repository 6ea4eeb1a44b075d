/*
 * Serializable weekly match response; missing fields decode to a 35-day window and empty lists.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyMatchResponse(val windowDays: Int = 35, val items: List<WeeklyMatchItem> = emptyList(), val unbanked: List<UnbankedWeeklyReport> = emptyList(), val destinationOptions: List<String> = emptyList())
