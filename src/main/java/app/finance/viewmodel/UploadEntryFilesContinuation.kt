/*
 * Uploads one file to an account transaction while the attaching flag is raised, then reports null
 * on success or an error message through the callback.
 */
package app.finance.viewmodel

import app.finance.ui2.StateUpdater
import com.melvaza.churchos.network.APIResult

internal suspend fun ChurchAccountsViewModel.uploadEntryFiles(accountId: String, transactionId: String, fileBytes: ByteArray, fileName: String, contentType: String, onComplete: StateUpdater) {
    // canEdit is true only while the upload call is in flight.
    this.mutableAttaching.value = true
    val result = repository.uploadTransactionAttachment(accountId, transactionId, fileBytes, fileName, contentType)
    // The flag is reset before branching, so the callback always sees it as false.
    this.mutableAttaching.value = false
    when (result) {
        is APIResult.Success -> {
            // The account is reloaded before onComplete(null) is called.
            loadAccount(accountId)
            onComplete(null)
        }
        is APIResult.Error -> {
            onComplete(result.message)
        }
        is APIResult.NetworkError -> {
            onComplete("Network unavailable")
        }
        is APIResult.Unauthorized -> {
            onComplete("Unauthorized")
        }
    }
}
