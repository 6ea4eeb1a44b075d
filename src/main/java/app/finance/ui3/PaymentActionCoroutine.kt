/*
 * Performs either the undo or the void payment-voucher call for one transaction, sending the
 * current description text, then turns the result into UI state. Saving is cleared before the
 * outcome is handled, so onSuccess runs with saving already false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

/**
 * Executes the suspended undo/void API call, resets loading state,
 * invokes [onSuccess] on success, and sets [saveError] on failure.
 */
suspend fun paymentActionCoroutine(
    mode: ClaimDataHolder,
    repository: FinanceApi,
    transactionId: String,
    onSuccess: () -> Unit,
    reloadFailureMessage: String,
    descriptionState: State<String>,
    saving: MutableState<Boolean>,
    saveError: MutableState<String?>,
) {
    // Any mode other than UNDO_PAYMENT goes to void.
    val result = if (mode == ClaimDataHolder.UNDO_PAYMENT) {
        repository.undoPaymentVoucher(transactionId, descriptionState.value)
    } else {
        repository.voidPaymentVoucher(transactionId, descriptionState.value)
    }
    saving.value = false
    if (result is APIResult.Success) {
        // saveError is left untouched on success.
        onSuccess.invoke()
    } else if (result is APIResult.Error) {
        val message = result.message
        // Generic transport messages, exactly "Server unavailable" or starting with "Request
        // failed", are replaced by the reload message. Other messages are shown as they are.
        saveError.value =
            if (message == "Server unavailable" ||
                message.startsWith("Request failed")
            ) {
                reloadFailureMessage
            } else {
                message
            }
    } else {
        // Results that are neither success nor error also get the reload message.
        saveError.value = reloadFailureMessage
    }
}
