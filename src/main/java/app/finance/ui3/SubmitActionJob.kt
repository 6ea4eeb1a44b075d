/*
 * Deletes the attachment request.id from record id. Success clears the error, bumps the acted
 * counter and calls onDone. Error shows its message, and any other result shows failMessage.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

private suspend fun submitActionJob(
    id: String,
    request: WrongTransferFile,
    service: FinanceApi,
    onDone: () -> Unit,
    failMessage: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    acted: MutableIntState,
) {
    when (val r = service.deleteWrongTransferAttachment(id, request.id)) {
        is APIResult.Success -> {
            error.value = null
            // Compose state readers of acted recompose after each completed deletion.
            acted.intValue = acted.intValue + 1
            onDone()
        }
        is APIResult.Error -> error.value = r.message
        else -> error.value = failMessage
    }
    // Runs after every branch, so loading ends false whatever the result.
    loading.value = false
}
