package app.finance.viewmodel

import app.finance.ui2.StateUpdater
import com.melvaza.churchos.network.APIResult

internal suspend fun BudgetViewModel.deleteAccountTransaction(
    accountId: String,
    accountName: String,
    transactionId: String,
    onComplete: StateUpdater
) {
    this._errorMessage.value = null
    // Success refreshes both the account and the current year before onComplete(true).
    when (val result = repository.deleteAccountTransaction(accountId, accountName, transactionId)) {
        is APIResult.Success -> {
            loadAccount(accountId)
            setYear(year)
            onComplete(true)
        }
        is APIResult.Error -> {
            this._errorMessage.value = result.message
            onComplete(false)
        }
        is APIResult.NetworkError -> {
            this._errorMessage.value = "Network unavailable"
            onComplete(false)
        }
        is APIResult.Unauthorized -> {
            this._errorMessage.value = "Unauthorized"
            onComplete(false)
        }
    }
    // Reset after every outcome.
    this._deleting.value = false
}
