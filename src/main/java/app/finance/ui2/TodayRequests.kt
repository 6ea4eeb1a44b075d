package app.finance.ui2

import kotlinx.serialization.Serializable

// Counts of the user's returned and waiting requests, together with the request rows.
@Serializable
data class TodayRequests(
    val returned: Int = 0,
    val waiting: Int = 0,
    val items: List<TodayRequestItem> = emptyList(),
)
