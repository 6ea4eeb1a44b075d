/*
 * Waits 300 ms, then reads the query as it is at that moment. A non-blank query updates
 * suggestions, and a blank one clears them without a lookup.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance2.CheckInViewModel
import kotlinx.coroutines.delay

class SearchDelayedSubmit(
    private val viewModel: CheckInViewModel,
    private val query: MutableState<String>
) {
    suspend fun run() {
        delay(300L)
        val queryText = query.value
        if (!queryText.isBlank()) {
            viewModel.updateSuggestions(queryText)
        } else {
            viewModel.suggestionsState.value = emptyList()
        }
    }
}
