/*
 * Creates an account through the owner's repository and tells the caller through the callback
 * whether it worked. The saving flag brackets the whole call, the error message is cleared first,
 * and each failure kind sets its own message.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun createAccountContinuation(owner: ChurchAccountsViewModel,payload: CreateAccountPayload, callback: (Boolean) -> Unit) {
        owner.mutableSaving.value = true
        owner.mutableErrorMessage.value = null
        when (val result = owner.repository.createAccount(payload)) {
            is APIResult.Success -> {
                // Reload comes before callback(true), and saving is still true during either
                // callback.
                owner.reload()
                callback(true)
            }
            is APIResult.Error -> {
                owner.mutableErrorMessage.value = result.message
                callback(false)
            }
            is APIResult.NetworkError -> {
                owner.mutableErrorMessage.value = "Network unavailable"
                callback(false)
            }
            APIResult.Unauthorized -> {
                owner.mutableErrorMessage.value = "Unauthorized"
                callback(false)
            }
        }
        owner.mutableSaving.value = false
    }
