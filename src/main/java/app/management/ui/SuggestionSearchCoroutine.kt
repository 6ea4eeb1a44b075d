/*
 * Searches finance lines for the current label, pausing 250 ms first when the label is non-empty.
 * On success it stores the returned lines as suggestions and clears errorState to null. On failure
 * it records the error message and leaves the suggestions unchanged.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.delay

internal class SuggestionSearchCoroutine(
    private val repository: ChurchAssetsApi,
    private val label: State<String>,
    private val suggestions: MutableState<List<Any?>>,
    private val errorState: MutableState<String?>
) {
    suspend fun run() {
        if (label.value.isNotEmpty()) delay(250)
        val error = when (val result = repository.searchFinanceLines(label.value)) {
            is APIResult.Success -> {
                suggestions.value = result.data.lines
                null
            }
            else -> result.errorMessage()
        }
        errorState.value = error
    }
}
