package app.finance.viewmodel

import app.finance.ui3.FlagCallback
import com.melvaza.churchos.finance.model.TransferAccountsPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun BudgetViewModel.transferAccounts(payload: TransferAccountsPayload, onComplete: FlagCallback) {
    // Clears the previous error so a stale message is not shown after this call.
    this._errorMessage.value = null
    when (val result = repository.transferAccounts(payload)) {
        is APIResult.Success -> {
            // Reloads before onComplete(true), so the caller sees refreshed data; every failure
            // stores a message and reports false.
            reload()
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
    this._deleting.value = false
}
