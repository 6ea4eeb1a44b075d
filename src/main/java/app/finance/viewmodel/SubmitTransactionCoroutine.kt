/*
 * Deletes a petty cash fund entry with the reason trimmed. onResult gets null on success and a
 * message for each kind of failure.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun PettyCashViewModel.deleteFundEntry(
        entryId: String,
        reason: String,
        onResult: (String?) -> Unit
    ) {
        when (val result = repository.deletePettyCashFundEntry(entryId, reason.trim())) {
            is APIResult.Success -> {
                // The reload is only launched here, so onResult runs before the new fund data
                // arrives.
                loadFundRequests()
                onResult(null)
            }
            is APIResult.Error -> onResult(result.message)
            is APIResult.Unauthorized -> onResult("Unauthorized")
            APIResult.NetworkError -> onResult("Network unavailable")
        }
    }
