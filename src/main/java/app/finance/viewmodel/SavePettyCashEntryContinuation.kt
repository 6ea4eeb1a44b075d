/*
 * Saves a petty cash fund entry, then uploads each given file as an attachment to the account
 * transaction linked to that entry. The account and transaction ids come from the save response
 * or, when editing, from the cached entry. The callback gets null when every step passes, or else
 * an error message.
 */
package app.finance.viewmodel

import app.finance.api.StatementFile
import com.melvaza.churchos.finance.model.PettyCashFundEntryPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun PettyCashViewModel.savePettyCashEntry(entryId: String?, payload: PettyCashFundEntryPayload, files: List<StatementFile>, onResult: (String?) -> Unit) {
    when (val response = repository.savePettyCashFundEntry(entryId, payload)) {
        is APIResult.Success -> {
            var localizedMessage: String? = null
            // A null entryId skips the cache lookup, so a new entry depends on the response alone
            // for its ids.
            val entry = entryId?.let { id -> (this._fundEntries.value)?.firstOrNull { it.id == id } }
            // Fall back to the existing entry's ids when the response leaves them out
            val accountId = response.data.accountId ?: entry?.accountId
            val transactionId = response.data.accountTransactionId ?: entry?.accountTransactionId
            if (accountId == null || transactionId == null) {
                // Without both ids no files are uploaded: the list is reloaded and the callback
                // gets null.
                loadFundRequests()
                onResult(localizedMessage)
                return
            }
            for (file in files) {
                val result = repository.uploadTransactionAttachment(accountId, transactionId, file.bytes, file.fileName, file.mimeType)
                // Files upload one after another and only the last failure is kept. With three
                // files, where the second fails with message A and the third succeeds, the
                // callback gets A. Unauthorized upload results are not reported.
                when (result) {
                    is APIResult.Error -> localizedMessage = result.message
                    is APIResult.NetworkError -> localizedMessage = "Network unavailable"
                    else -> {}
                }
            }
            loadFundRequests()
            onResult(localizedMessage)
        }
        is APIResult.Error -> {
            onResult(response.message)
        }
        is APIResult.NetworkError -> {
            onResult("Network unavailable")
        }
        is APIResult.Unauthorized -> {
            onResult("Unauthorized")
        }
    }
}
