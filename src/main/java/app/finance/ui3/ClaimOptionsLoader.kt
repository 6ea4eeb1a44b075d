/*
 * Fetches claim budget lines and direct-payment accounts through the finance API and publishes
 * them into two Compose states. load runs the two requests one after the other, and each result is
 * applied only if it is an APIResult.Success, so a failed call leaves its state as it was.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimBudgetLinesResponse
import com.melvaza.churchos.finance.model.DirectPaymentAccount
import com.melvaza.churchos.finance.model.DirectPaymentAccountsResponse
import com.melvaza.churchos.network.APIResult
import java.util.Locale

class ClaimOptionsLoader(
    private val repository: FinanceApi,
    private val linesState: MutableState<Any?>,
    private val accountsState: MutableState<Any?>,
) {
    suspend fun load() {
        // Any non-Success result casts to null and skips the update, while Success data of another
        // type throws ClassCastException.
        val linesResult = repository.fetchAllClaimBudgetLines() as? APIResult.Success<*>
        if (linesResult != null) {
            val lines = (linesResult.data as ClaimBudgetLinesResponse).lines
            linesState.value = lines
        }
        val accountResult = repository.listAccounts() as? APIResult.Success<*>
        if (accountResult != null) {
            val accounts = (accountResult.data as DirectPaymentAccountsResponse).accounts
            val filtered = ArrayList<DirectPaymentAccount>()
            // Keep only non-archived accounts in MYR (a missing currency counts as MYR)
            for (account in accounts) {
                // Example: currency " myr " trims and uppercases to MYR and is kept, while status
                // "archived" drops the account whatever its currency.
                if (account.status != "archived" &&
                    (account.currency ?: "MYR").trim().uppercase(Locale.ROOT) == "MYR"
                ) {
                    filtered.add(account)
                }
            }
            // The list is rebuilt on each load, so accounts filtered out earlier can reappear if
            // their status or currency changes.
            accountsState.value = filtered
        }
    }
}
