/*
 * Creates a stewardship batch from the current payee and memo state values, then updates shared
 * screen state from the outcome. On success the receiptDate flag is cleared and setFlag runs with
 * the repository, amount and feedStatus. An error result puts its message in feedStatus.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipBatchCreatePayload
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class StewardshipBatchJob(
    private val repository: FinanceApi,
    private val payee: MutableState<String?>,
    private val memo: MutableState<String?>,
    private val receiptDate: MutableState<Boolean>,
    private val amount: MutableState<String?>,
    private val feedStatus: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both states must hold non-null strings here, since the casts throw on null before any
        // request is made.
        val result = this.repository.createBatch(
            StewardshipBatchCreatePayload(
                (this.payee.value as String),
                (this.memo.value as String),
            ),
        )
        // A result that is neither Success nor Error changes no state.
        if (result is APIResult.Success) {
            this.receiptDate.value = false
            setFlag(this.repository,
                this.amount,
                this.feedStatus)
        } else if (result is APIResult.Error) {
            this.feedStatus.value = result.message
        }
    }
}
