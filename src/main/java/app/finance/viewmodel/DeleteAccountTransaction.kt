/*
 * Deletes one transaction from an account, giving a reason, and reports the outcome through a
 * Boolean callback and an error message state that is cleared before the call.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

internal suspend fun ChurchAccountsViewModel.deleteAccountTransaction(
    accountId: String,
    transactionId: String,
    reason: String,
    onComplete: (Boolean) -> Unit
) {
    this.mutableErrorMessage.value = null
    when (val result = repository.deleteAccountTransaction(accountId, transactionId, reason)) {
        is APIResult.Success -> {
            // On success the account is reloaded and the current year is applied again, both
            // before onComplete(true) is called.
            loadAccount(accountId)
            setYear(year)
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
    // The saving flag is cleared after every branch, only once the callback has returned.
    this.mutableSaving.value = false
}
