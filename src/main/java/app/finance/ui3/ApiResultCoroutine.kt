/*
 * Runs as a coroutine body. It fetches the record for id from the repository. On success it hands
 * the repository, id and the four signature states to DeferredOps.approve and then calls onDone.
 * Any other result leaves the states untouched and puts the text from DeferredOps.errorMessageFor
 * into messageState.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ApiResultCoroutine(
    val repository: FinanceApi,
    val id: String,
    val onDone: () -> Unit,
    val stateA: MutableState<SignatureState>,
    val stateB: MutableState<SignatureState>,
    val stateC: MutableState<SignatureState>,
    val stateD: MutableState<SignatureState>,
    val messageState: MutableState<String?>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = repository.getApi(id)) {
            is APIResult.Success -> {
                DeferredOps.approve(
                    repository,
                    id,
                    stateA,
                    stateB,
                    stateC,
                    stateD
                )
                // Runs only after approve has returned.
                onDone()
            }
            else -> messageState.value = DeferredOps.errorMessageFor(result)
        }
    }
}
