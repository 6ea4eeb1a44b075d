/*
 * Turns a four-argument callback into a coroutine launch that runs CreateAgmCoroutine with the
 * shared loading and error state.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the create call for the given title and fields in [scope]. */
internal class LaunchWithTitle(
    private val scope: CoroutineScope,
    private val repository: LeadershipViewModel,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) : (Int, String, String?, String?) -> Unit {
    override fun invoke(year: Int, title: String, meetingDate: String?, venue: String?) {
        // A null date or venue becomes an empty string first, and invoke(this) hands the launched
        // coroutine's own scope to the creator.
        scope.launch { CreateAgmCoroutine(repository, year, title, meetingDate.orEmpty(), venue.orEmpty(), loadingState, errorState).invoke(this) }
    }
}
