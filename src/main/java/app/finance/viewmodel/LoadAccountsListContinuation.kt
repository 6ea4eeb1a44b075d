/*
 * Fetches the accounts for a year and copies the response into the owner's state, raising the
 * loading flag and clearing the error before the request.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

/**
 * The response is applied only if year still equals owner.year when it arrives.
 */
internal suspend fun loadAccountsListContinuation(owner: ChurchAccountsViewModel,year: Int) {
        owner.mutableLoadingAccounts.value = true
        owner.mutableErrorMessage.value = null
        // Example: a request for 2023 whose reply lands after owner.year became 2024 returns early
        // and writes nothing.
        val result = owner.repository.getAccounts(year)
        // A newer selection has replaced this request; its result is ignored
        if (year != owner.year) return
        when (result) {
            is APIResult.Success -> {
                owner.mutablePettyCashOnly.value = result.data.pettyCashOnly
                owner.mutableCanRecordPettyCash.value = result.data.canRecordPettyCash
                // pettyCashOnly chooses the view: true shows pettyCashAccounts with no selected
                // account, and false shows accounts with summary selected.
                owner.mutableAccounts.value = if (result.data.pettyCashOnly) result.data.pettyCashAccounts else result.data.accounts
                owner.mutableSelectedAccount.value = if (result.data.pettyCashOnly) null else result.data.summary
                owner.mutableStatements.value = result.data.statements
                owner.mutableUnlinkedStatements.value = result.data.unlinkedStatements
                owner.mutableCanManageAccounts.value = result.data.canManageAccounts
            }
            is APIResult.Error -> {
                // Every failure kind clears the selected account and sets a message, while
                // accounts, statements and permission flags keep their previous values.
                owner.mutableSelectedAccount.value = null
                owner.mutableErrorMessage.value = result.message
            }
            is APIResult.NetworkError -> {
                owner.mutableSelectedAccount.value = null
                owner.mutableErrorMessage.value = "Network unavailable"
            }
            APIResult.Unauthorized -> {
                owner.mutableSelectedAccount.value = null
                owner.mutableErrorMessage.value = "Unauthorized"
            }
        }
        owner.mutableLoadingAccounts.value = false
    }
