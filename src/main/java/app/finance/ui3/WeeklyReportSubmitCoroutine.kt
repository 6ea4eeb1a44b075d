/*
 * Sends a wrong-transfer update for one report and maps the result onto shared UI state. On
 * success it stores the returned data, clears the error and the input text, then calls onSaved. An
 * error result stores its message, and any other result stores defaultError.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

private suspend fun weeklyReportSubmitCoroutine(
    repository: FinanceApi,
    reportId: String,
    request: WrongTransferAction,
    onSaved: () -> Unit,
    defaultError: String,
    dataState: MutableState<WrongTransferDetailResponse?>,
    errorState: MutableState<String?>,
    inputState: MutableState<String>,
    loadingState: MutableState<Boolean>,
) {
    when (val result = repository.updateWrongTransfer(reportId, request)) {
        is APIResult.Success -> {
            dataState.value = result.data
            errorState.value = null
            inputState.value = ""
            onSaved()
        }
        is APIResult.Error -> errorState.value = result.message
        else -> errorState.value = defaultError
    }
    // This runs after whichever branch was taken, so loading ends on success and on failure alike.
    loadingState.value = false
}
