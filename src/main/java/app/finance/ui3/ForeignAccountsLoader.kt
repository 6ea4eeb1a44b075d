/*
 * Fetches foreign accounts from the finance service and publishes them through the shared state,
 * where any non-success result clears the state to null rather than keeping stale data.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.network.APIResult

class ForeignAccountsLoader(
    private val service: FinanceApi,
    private val stateSource: MutableState<ForeignAccountsResponse?>,
) {
    suspend operator fun invoke() {
        stateSource.value =
            when (val result = service.getForeignAccounts()) {
                is APIResult.Success -> result.data
                else -> null
            }
    }
}
