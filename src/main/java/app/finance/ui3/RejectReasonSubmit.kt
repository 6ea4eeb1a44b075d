package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

/**
 * Sends a "reject" review for [requestId] with the trimmed reason text.
 */
class RejectReasonSubmit(
    private val api: FinanceApi,
    private val requestId: String,
    private val reasonState: MutableState<String>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Trimming first means a reason of only spaces is sent as null rather than as whitespace.
        val reason = reasonState.value.trim()
        // A blank reason is sent as no reason at all.
        val note = if (reason.isBlank()) null else reason
        return api.reviewRequest(requestId, "reject", note)
    }
}
