/*
 * Sends orgId, fromDate and toDate to updateWithdrawalPayeeName; on success it runs onSuccess,
 * reloads through loadDetail and then runs onDone, while an Error stores its message.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

private suspend fun submitForm(
    repository: FinanceApi,
    orgId: String,
    fromDate: String,
    toDate: String,
    onSuccess: () -> Unit,
    onDone: () -> Unit,
    resultFlag: androidx.compose.runtime.MutableState<Boolean>,
    errorMessage: androidx.compose.runtime.MutableState<String?>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>,
    loadingFlag: androidx.compose.runtime.MutableState<Boolean>,
) {
    when (val result = repository.updateWithdrawalPayeeName(orgId, fromDate, toDate)) {
        is APIResult.Success -> {
            onSuccess()
            loadDetail(repository, orgId, resultFlag, errorMessage, loadingState)
            onDone()
        }
        is APIResult.Error -> errorMessage.value = result.message
        else -> Unit
    }
    // Reached after every branch, including only after loadDetail has finished on success.
    setTypedState(loadingFlag, false)
}
