/*
 * Wraps a direct-payment detail fetch as a suspend function of CoroutineScope so it can be passed
 * straight to launch; invoke ignores the scope and forwards every captured value, including the
 * result, error and loading states, to DirectPaymentDetailScreen.fetchDirectPaymentDetail.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

internal class SubmitProposeCoroutine(val repository: FinanceApi, val query: String, val token: String, val resultState: MutableState<DirectPaymentDetailResponse?>, val errorState: MutableState<String?>, val loadingState: MutableState<Boolean?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DirectPaymentDetailScreen.fetchDirectPaymentDetail(this.repository, this.query, this.token, this.resultState, this.errorState, this.loadingState)
    }

}
