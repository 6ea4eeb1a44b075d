/*
 * Saves changes to one account. It raises the saving flag, clears the error, then turns the
 * repository result into an error message and a Boolean callback value.
 */
package app.finance.viewmodel

import app.finance.ui2.StateUpdater
import com.melvaza.churchos.finance.model.EditAccountPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun ChurchAccountsViewModel.editAccount(accountId: String, payload: EditAccountPayload, onComplete: StateUpdater) {
    this.mutableSaving.value = true
    this.mutableErrorMessage.value = null
    when (val result = repository.editAccount(accountId, payload)) {
        is APIResult.Success -> {
            // On success, reload() refreshes the view model's data before the callback runs.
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
    // The saving flag drops in every branch, but only after onComplete has run.
    this.mutableSaving.value = false
}
