/*
 * Maps a dashboard response onto typed payloads, one per widget, keyed by dotted wire names. Each
 * field is nullable and defaults to null, so a response that omits any widget still decodes and
 * leaves that field empty.
 */
package dashboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON uses the SerialName strings and Kotlin code uses the property names, so changing a
 * SerialName changes which response key fills that field.
 */
@Serializable
data class DashboardDataMap(
    @SerialName("growth.daily_verse")
    val dailyVerse: DailyVersePayload? = null,
    @SerialName("general.upcoming_events")
    val events: EventsDataWrapper? = null,
    @SerialName("general.announcements")
    val announcements: AnnouncementsDataWrapper? = null,
    @SerialName("one.latest_posts")
    val onePosts: OnePostsDataWrapper? = null,
    @SerialName("core.my_approvals")
    val approvals: PendingApprovalsPayload? = null,
    @SerialName("membership.my_membership")
    val membership: MyMembershipData? = null,
    @SerialName("finance.my_claims")
    val claims: MyClaimsData? = null,
    @SerialName("ministry.my_proposals")
    val proposals: MyProposalsData? = null,
    @SerialName("ministry.my_serving")
    val serving: MyServingData? = null,
    @SerialName("finance.summary")
    val finance: FinanceSummaryData? = null,
    @SerialName("core.notifications")
    val notifications: NotificationsPayload? = null
)
