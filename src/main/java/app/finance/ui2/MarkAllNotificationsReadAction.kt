/*
 * Sends one read-all POST, then, only once that suspending call returns, rewrites the local
 * notification list and the counter.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel

/** Marks every notification read (server + local) and resets [refresher] to 0. */
suspend fun markAllNotificationsReadAction(
    api: SessionViewModel,
    notificationsState: MutableState<List<NotificationItem>>,
    refresher: MutableIntState,
) {
    api.apiClient.executeRaw("/api/notifications/read-all", "POST", "{}", true)
    // `map` builds a new list, so the state gets a new value instead of an in-place edit.
    notificationsState.value = notificationsState.value.map { it.markRead() }
    refresher.intValue = 0
}
