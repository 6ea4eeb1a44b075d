/*
 * Every field has a default, so even an empty JSON object decodes, and the nested announcements,
 * requests and profile fall back to their own default instances.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayPayload(
    val date: String = "",
    val weekEnd: String? = null,
    val isSunday: Boolean = false,
    val duties: List<TodayDuty> = emptyList(),
    val events: List<TodayEvent> = emptyList(),
    val announcements: TodayAnnouncements = TodayAnnouncements(),
    val requests: TodayRequests = TodayRequests(),
    val profile: TodayProfile = TodayProfile(),
    val birthday: TodayBirthday? = null,
    val actions: List<TodayAction> = emptyList(),
)
