/*
 * Serializable list of notifications with an unread count; absent fields decode as empty and zero.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsResponse(
    val notifications: kotlin.collections.List<NotificationItem> = emptyList(),
    val unreadCount: Int = 0,
)
