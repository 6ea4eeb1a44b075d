/*
 * Transfers between accounts. It clears the error message first, then turns the repository result
 * into that message and a Boolean callback.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.TransferAccountsPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun ChurchAccountsViewModel.transferAccounts(payload: TransferAccountsPayload, onComplete: (Boolean) -> Unit) {
    this.mutableErrorMessage.value = null
    when (val result = repository.transferAccounts(payload)) {
        is APIResult.Success -> {
            // On success, reload() refreshes the data before onComplete(true) is called.
            reload()
            onComplete(true)
        }
        is APIResult.Error -> {
            this.mutableErrorMessage.value = result.message
            onComplete(false)
        }
        is APIResult.NetworkError -> {
            this.mutableErrorMessage.value = "Network unavailable"
            onComplete(false)
        }
        is APIResult.Unauthorized -> {
            this.mutableErrorMessage.value = "Unauthorized"
            onComplete(false)
        }
    }
    // The saving flag is cleared after every branch, once the callback has returned.
    this.mutableSaving.value = false
}
