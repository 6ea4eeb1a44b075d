package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

/**
 * Sends a `"return"` decision for the claim with the trimmed text as the reason.
 * Returns the API result for the caller to inspect.
 */
internal class ReturnRequestSender(
    private val repository: FinanceApi,
    private val claimId: String,
    private val textState: MutableState<Any?>,
) {
    suspend operator fun invoke(): Any? {
        // textState must hold a String or this cast throws. Surrounding whitespace is dropped
        // before sending.
        val reason = (textState.value as String).trim()
        return repository.decideDirectPayment(claimId, "return", reason)
    }
}
