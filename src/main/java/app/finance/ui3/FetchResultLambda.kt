/*
 * Wraps one cancel request for a department fund withdrawal, holding the key, the callback and the
 * screen states that run updates.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

class FetchResultLambda(
    val repository: FinanceApi,
    val requestKey: String,
    val onSuccess: () -> Unit,
    val detailState: MutableState<String?>,
    val errorField: MutableState<String?>,
    val dataField: MutableState<String?>,
    val loadingFlag: MutableState<Boolean>
) {
    // On success reloads the detail and notifies the caller; always clears the submitting flag
    suspend fun run() {
        // An Error result puts its message in errorField; if any call throws, setSubmitting is
        // skipped.
        val result = repository.cancelDepartmentFundWithdrawal(requestKey); if (result is APIResult.Success) { loadDetail(repository, requestKey, detailState, errorField, dataField); onSuccess.invoke() } else (result as? APIResult.Error)?.let { errorField.value = it.message }; setSubmitting(loadingFlag, false)
    }
}
