package app.screens

import androidx.compose.runtime.MutableState
import app.notifications.NavigationHost
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.AvailableContext
import kotlinx.coroutines.CoroutineScope

/**
 * Switches to the church context; when that fails, clears the current marker and resets [state].
 */
internal suspend fun CoroutineScope.checkChurch(
    session: SessionViewModel,
    context: AvailableContext,
    state: MutableState<Boolean>,
) {
    // On success [state] is left untouched. Only a failed switch clears the marker and sets it
    // false.
    val switched = session.switchContext(NavigationHost.CHURCH, context.churchId)
    if (!switched) {
        MarkerKeys.pendingShare.value = null
        state.value = false
    }
}
