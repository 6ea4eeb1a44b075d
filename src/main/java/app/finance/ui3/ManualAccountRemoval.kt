/*
 * Removes a manual account through the view model, then reloads the petty cash summary only for
 * petty cash accounts.
 */
package app.finance.ui3

import androidx.lifecycle.viewModelScope
import app.finance.viewmodel.ChurchAccountsViewModel
import com.melvaza.churchos.finance.model.ManualAccountRow
import kotlinx.coroutines.launch

class ManualAccountRemoval(private val accountId: ChurchAccountsViewModel, private val account: ManualAccountRow) {
    suspend fun run() {
        accountId.removeManualAccount(account.id)
        // Removing a petty cash account also refreshes the petty cash summary.
        if (account.accountType != "petty_cash") return
        // Launched in the view model's scope, so run returns without waiting for the reload.
        accountId.viewModelScope.launch { accountId.loadPettyCashSummary() }
    }
}
