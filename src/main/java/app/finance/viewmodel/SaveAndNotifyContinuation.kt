package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

/**
 * callback gets null on success and a message otherwise. Fund requests reload before the null is
 * reported.
 */
internal suspend fun saveAndNotifyContinuation(owner: PettyCashViewModel,first: String,second: String,third: String,callback: (String?) -> Unit) {
        when (val result = owner.repository.deleteAccountTransactionAttachment(first, second, third)) {
            is APIResult.Success -> {
                owner.loadFundRequests()
                callback(null)
            }
            is APIResult.Error -> callback(result.message)
            is APIResult.NetworkError -> callback("Network unavailable")
            APIResult.Unauthorized -> callback("Unauthorized")
        }
    }
