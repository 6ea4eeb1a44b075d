/*
 * Fetches accounts from the repository and copies the result into Compose state (the payOnly flag,
 * the filtered account list, a default selection) or stores an error message, then always ends
 * loading.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

class LoadManualAccountsCoroutine(
    private val repository: FinanceApi,
    private val payOnlyState: MutableState<Boolean>,
    private val accountsState: MutableState<List<ManualAccountRow>>,
    private val selectedId: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // getAccounts is called with null.
        val result = repository.getAccounts(
            null,
        )
        if (result is APIResult.Success) {
            payOnlyState.value = result.data.payOnly
            // Only accounts displayed in MYR are offered.
            accountsState.value = result.data.accounts.filter {
                it.displayCurrency == "MYR"
            }
            // An existing selection is kept; only an empty id defaults to the first filtered
            // account, and stays empty if no account passed the filter.
            if (selectedId.value.length == 0) {
                selectedId.value = accountsState.value.firstOrNull()?.id ?: ""
            }
        } else {
            // Non-Success results other than APIResult.Error leave errorState unchanged.
            if (result is APIResult.Error) {
                errorState.value = result.message
            }
        }
        // Runs after both branches, so the loading flag clears on success and on failure alike.
        loadingState.value = false
    }
}
