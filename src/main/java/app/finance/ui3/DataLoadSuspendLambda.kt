/*
 * A suspend function object, usable as a coroutine block, that passes its eight stored values
 * unchanged to loadData. The CoroutineScope it receives is not used.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class DataLoadSuspendLambda(
    val repository: FinanceApi,
    val onResult: (Any?) -> Unit,
    val claimId: String,
    val claimState: MutableState<Any?>,
    val paymentsState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val itemsState: MutableState<Any?>,
    val selectedState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadData(
            repository,
            onResult,
            claimId,
            claimState,
            paymentsState,
            errorState,
            itemsState,
            selectedState
        )
    }
}
