/*
 * Confirms a withdrawal payee for a foreign account entry. On success it reloads the detail into
 * the given states and calls onDone before clearing loading.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.model.ForeignAccountEntry
import com.melvaza.churchos.network.APIResult

private suspend fun submitWithLoading(
    service: FinanceApi,
    input: String,
    request: ForeignAccountEntry,
    onDone: () -> Unit,
    successState: MutableState<String?>,
    errorState: MutableState<String?>,
    resultState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    when (val result = service.confirmWithdrawalPayee(input, request)) {
        is APIResult.Success -> {
            loadDetail(service, input, successState, errorState, resultState)
            onDone()
            loadingState.value = false
        }
        is APIResult.Error -> {
            // On error only the message is set and loading cleared; onDone runs only on success.
            errorState.value = result.message
            loadingState.value = false
        }
        else -> loadingState.value = false
    }
}
