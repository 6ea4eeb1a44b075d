/*
 * Submits a petty cash request and returns the repository result unchanged, updating the submit
 * warning state only when the call succeeds.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.CreatedPettyCashResponse
import com.melvaza.churchos.finance.model.PettyCashSubmitPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun PettyCashViewModel.submitPettyCash(payload: PettyCashSubmitPayload): APIResult<CreatedPettyCashResponse> {
    val result = repository.submitPettyCash(payload)
    // On any failure the previous warning is left as it was.
    when (result) {
        is APIResult.Success -> {
            // A submit without a warning clears _submitWarning, so an earlier warning does not linger.
            val getWarning = result.data.warning
            if (getWarning != null) {
                this._submitWarning.value = getWarning.message
            } else this._submitWarning.value = null
        }
        else -> {}
    }
    return result
}
