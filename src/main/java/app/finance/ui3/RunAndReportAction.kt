/*
 * Runs one suspend API call and writes its outcome into shared Compose state, clearing the loading
 * flag at the end.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

/** Runs [action], hands a success on to [report], and otherwise shows the API error or [fallbackMessage]. */
class RunAndReportAction(
    private val action: suspend () -> APIResult<*>,
    private val fallbackMessage: String,
    private val repository: FinanceApi,
    private val loaded: MutableState<Any?>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) {
    suspend fun run() {
        val result = action()
        if (result is APIResult.Success<*>) {
            report(repository, fallbackMessage, loaded, errorMessage)
        } else {
            // A result that is neither Success nor Error, or an Error with a null message, shows
            // fallbackMessage.
            errorMessage.value = (result as? APIResult.Error)?.message ?: fallbackMessage
        }
        // This runs on both paths, but it is skipped if action or report throws.
        loading.value = false
    }
}
