/*
 * Stores the switchBack result in valueState, then clears loadingState once that suspend call
 * returns.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel

suspend fun loadSeatValue(
    api: SessionViewModel,
    valueState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    valueState.value = api.switchBack()
    loadingState.value = false
}
