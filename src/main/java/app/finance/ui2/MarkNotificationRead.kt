/*
 * Posts an empty JSON body to the item's read endpoint, then marks the matching item read in the
 * local list and lowers the unread counter.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel

suspend fun markNotificationRead(
    session: SessionViewModel,
    item: NotificationItem,
    notifications: MutableState<List<NotificationItem>>,
    unreadCount: MutableIntState
) {
    session.apiClient.executeRaw(
        "/api/notifications/${item.id}/read",
        "POST",
        "{}",
        true
    )
    // Items are matched by id, so every entry sharing item.id is replaced with its markRead copy.
    notifications.value = notifications.value.map { if (it.id == item.id) it.markRead() else it }
    // The floor keeps the count from going negative, so 0 stays 0 instead of becoming -1.
    unreadCount.intValue = (unreadCount.intValue - 1).coerceAtLeast(0)
}
