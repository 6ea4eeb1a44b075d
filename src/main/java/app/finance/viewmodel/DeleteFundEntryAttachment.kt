/*
 * Deletes one transaction attachment by account, transaction and storage path, then calls back
 * with null on success or with a failure message. No loading or error state on the owner is
 * touched.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

internal suspend fun deleteFundEntryAttachment(owner: PettyCashViewModel,accountId: String,transactionId: String,storagePath: String,callback: (String?) -> Unit) {
        when (val result = owner.repository.deleteAccountTransactionAttachment(accountId, transactionId, storagePath)) {
            is APIResult.Success -> {
                owner.loadFundRequests()
                callback(null)
            }
            is APIResult.Error -> callback(result.message)
            is APIResult.NetworkError -> callback("Network unavailable")
            APIResult.Unauthorized -> callback("Unauthorized")
        }
    }
