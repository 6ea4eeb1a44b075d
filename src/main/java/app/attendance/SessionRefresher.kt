package app.attendance

import app.attendance2.AttendanceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** Launches a fetch of the given session in the view model's scope. */
internal class SessionRefresher(
    private val sessionViewModel: AttendanceViewModel,
    private val sessionId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The fetch runs in viewModelScope, not the passed scope, so it outlives the caller and
        // invoke returns without waiting for it.
        sessionViewModel.loadSession(sessionId)
    }
}
