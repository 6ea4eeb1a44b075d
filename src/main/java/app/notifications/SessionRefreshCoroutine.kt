/*
 * Prepares the session, then starts its sync in a separate, unawaited coroutine.
 */
package app.notifications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun refreshSession(vm: SessionViewModel) {
    vm.prepareSession()
    vm.viewModelScope.launch {
        syncSession(vm)
    }
}
