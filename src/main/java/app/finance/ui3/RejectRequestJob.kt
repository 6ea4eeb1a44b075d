/*
 * Rejects a claim request through decideClaim with the action "reject". On success it clears the
 * reason, reloads the claim's status, note, date and flag through FinanceScreens.loadClaimDetails,
 * then calls onRejected. Any other result stores a message from FinanceScreens.errorMessageFor.
 * busyState is set false after either branch.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

class RejectRequestJob(
    private val repository: FinanceApi,
    private val requestId: String,
    private val onRejected: () -> Unit,
    private val reasonState: MutableState<String>,
    private val statusState: MutableState<String?>,
    private val noteState: MutableState<String?>,
    private val dateState: MutableState<String?>,
    private val flagState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // A blank or whitespace-only reason is sent as null rather than as an empty string.
        val result = repository.decideClaim(
            requestId,
            action = "reject",
            reason = reasonState.value.takeIf { !it.isBlank() },
            null,
        )
        when (result) {
            is APIResult.Success -> {
                reasonState.value = ""
                // The details reload runs before onRejected, so the callback runs after the reload
                // has completed.
                FinanceScreens.loadClaimDetails(repository, requestId, statusState, noteState, dateState, flagState)
                onRejected()
            }
            else -> errorState.value = FinanceScreens.errorMessageFor(result)
        }
        busyState.value = false
    }
}
