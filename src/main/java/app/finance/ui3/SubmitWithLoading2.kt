/*
 * Runs a claim submission. On success it reloads the claim detail and calls onSuccess; otherwise
 * it shows the error's message, falling back to message2, and it clears submitting either way.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

private suspend fun submitWithLoading(
    workflowId: String,
    submit: suspend () -> APIResult<*>,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    detail: MutableState<ClaimDetailResponse?>,
    errorMessage: MutableState<String?>,
    repository: FinanceApi,
    submitting: MutableState<Boolean>,
    message2: String,
    onSuccess: () -> Unit,
) {
    when (val result = submit()) {
        is APIResult.Success -> {
            // message2 is passed to loadClaimDetail here and also serves as the fallback error
            // text.
            loadClaimDetail(
                repository,
                workflowId,
                message2,
                loading,
                message,
                detail,
            )
            onSuccess()
        }

        else -> errorMessage.value = (result as? APIResult.Error)?.message ?: message2
    }
    submitting.value = false
}
