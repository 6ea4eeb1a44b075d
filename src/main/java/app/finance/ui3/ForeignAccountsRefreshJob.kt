/*
 * Suspends while passing the repository, endpoint and the accounts, loading and saving state
 * holders unchanged to loadDetail, with no logic of its own.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.ForeignAccountsResponse

suspend fun refreshForeignAccounts(
    repository: FinanceApi,
    endpoint: String,
    accounts: MutableState<ForeignAccountsResponse?>,
    loading: MutableState<Boolean>,
    saving: MutableState<Boolean>,
) {
    loadDetail(repository, endpoint, accounts, loading, saving)
}
