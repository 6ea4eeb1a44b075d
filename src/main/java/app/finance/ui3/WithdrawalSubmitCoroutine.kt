/*
 * Wraps loadClaimDetails as a suspend block taking a CoroutineScope so it can be launched; the
 * scope goes unused and the other stored values pass straight through.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WithdrawalSubmitCoroutine(
    val repository: FinanceApi,
    val proposalId: String?,
    val amountState: MutableState<Any?>,
    val stateR: MutableState<Any?>,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadClaimDetails(repository, proposalId, amountState, stateR, stateA, stateB)
    }
}
