/*
 * Asks the repository to match a bank statement summary to an account and passes the result to the
 * callback. The error is cleared first. On success the callback gets the returned data, and each
 * failure kind sets its own message and passes null.
 */
package app.finance.viewmodel

import app.finance.ui3.FlagCallback
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.network.APIResult

internal suspend fun matchStatementContinuation(owner: ChurchAccountsViewModel,
        summary: BankStatementAccountSummary,
        callback: FlagCallback
    ) {
        owner.mutableErrorMessage.value = null
        when (val result = owner.repository.matchStatementAccount(summary)) {
            is APIResult.Success -> callback(result.data)
            is APIResult.Error -> {
                owner.mutableErrorMessage.value = result.message
                callback(null)
            }
            is APIResult.NetworkError -> {
                owner.mutableErrorMessage.value = "Network unavailable"
                callback(null)
            }
            APIResult.Unauthorized -> {
                owner.mutableErrorMessage.value = "Unauthorized"
                callback(null)
            }
        }
    }
