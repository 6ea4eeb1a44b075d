/*
 * Fetches the requests once for each load call and keeps errorState in step with the outcome.
 * Success stores the response and clears the error. An APIResult.Error copies its message, and any
 * other result uses fallbackMessage.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.network.APIResult

/**
 * Loads the current user's finance requests.
 */
class MyRequestsLoader(
    private val repository: FinanceApi,
    private val fallbackMessage: String,
    private val requestsState: MutableState<MyRequestsResponse?>,
    private val errorState: MutableState<String?>,
) {
    suspend fun load() {
        when (val r = repository.getMyRequests()) {
            is APIResult.Success -> {
                requestsState.value = r.data
                // This clears a message left over from an earlier failed load; on failure
                // requestsState keeps whatever it held before.
                errorState.value = null
            }
            is APIResult.Error -> errorState.value = r.message
            else -> errorState.value = fallbackMessage
        }
    }
}
