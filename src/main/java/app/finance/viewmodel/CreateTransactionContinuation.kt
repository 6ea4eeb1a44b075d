/*
 * Records a transaction on one account via the owner's repository and reports the outcome through
 * stateUpdater. Success refreshes that account and re-applies the current year, while each failure
 * kind only sets its own error message. Saving stays true until after stateUpdater has run.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun createTransactionContinuation(owner: ChurchAccountsViewModel,accountId: String,payload: CreateTransactionPayload, stateUpdater: (Boolean) -> Unit) {
        owner.mutableSaving.value = true
        owner.mutableErrorMessage.value = null
        when (val result = owner.repository.createTransaction(accountId, payload)) {
            is APIResult.Success -> {
                owner.loadAccount(accountId)
                // Passing owner.year to setYear keeps the selected year unchanged.
                owner.setYear(owner.year)
                stateUpdater(true)
            }
            is APIResult.Error -> {
                owner.mutableErrorMessage.value = result.message
                stateUpdater(false)
            }
            is APIResult.NetworkError -> {
                owner.mutableErrorMessage.value = "Network unavailable"
                stateUpdater(false)
            }
            APIResult.Unauthorized -> {
                owner.mutableErrorMessage.value = "Unauthorized"
                stateUpdater(false)
            }
        }
        owner.mutableSaving.value = false
    }
