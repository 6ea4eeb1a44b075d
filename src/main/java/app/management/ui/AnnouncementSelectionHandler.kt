/*
 * Callback over two caller-owned states that always returns Unit. Index 0 takes a meeting id and
 * loads that meeting; any other index takes a Boolean grant result.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel

class AnnouncementSelectionHandler(
    private val repository: LeadershipViewModel,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                val id = value as String
                // Loading is cleared and the id stored before the meeting detail reloads.
                loadingState.value = false
                errorState.value = id
                repository.loadMeeting(id)
            }
            else -> {
                val granted = value as Boolean
                if (granted) loadingState.value = false
                // A grant clears loading and the error; a denial leaves loading as it was and
                // shows the view model's current actionError.
                errorState.value = if (granted) null else repository.actionError.value
            }
        }
        return Unit
    }
}
