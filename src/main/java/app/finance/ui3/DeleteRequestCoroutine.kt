/*
 * Asks the repository to delete by accountId, runs onSuccess on success or stores
 * errorMessageOf(result) otherwise, then passes loadingFlag and false to setState after either
 * outcome.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

private suspend fun deleteRequest(
    repository: FinanceApi,
    accountId: String,
    onSuccess: () -> Unit,
    errorMessage: androidx.compose.runtime.MutableState<String?>,
    loadingFlag: androidx.compose.runtime.MutableState<Boolean>,
) {
    when (val result = repository.deleteMeetingReport(accountId)) {
        is APIResult.Success -> onSuccess()
        else -> errorMessage.value = errorMessageOf(result)
    }
    setState(loadingFlag, false)
}
