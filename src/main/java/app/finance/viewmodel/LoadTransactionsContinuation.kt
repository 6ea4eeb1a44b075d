package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

/**
 * mutableLoadingTransactions is true while the request runs. On failure the earlier lists keep their values and
 * only the message changes.
 */
internal suspend fun loadTransactionsContinuation(owner: ChurchAccountsViewModel,accountId: String) {
        owner.mutableLoadingTransactions.value = true
        when (val result = owner.repository.fetchAccountTransactions(accountId)) {
            is APIResult.Success -> {
                owner.mutableAccountTransactions.value = result.data.transactions
                owner.mutableTransactionFiles.value = result.data.attachments
            }
            is APIResult.Error -> owner.mutableErrorMessage.value = result.message
            is APIResult.NetworkError -> owner.mutableErrorMessage.value = "Network unavailable"
            APIResult.Unauthorized -> owner.mutableErrorMessage.value = "Unauthorized"
        }
        owner.mutableLoadingTransactions.value = false
    }
