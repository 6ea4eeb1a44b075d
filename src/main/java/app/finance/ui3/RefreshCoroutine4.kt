/*
 * Forwards the repository, the key and both states unchanged to AnswerStore.refresh, which decides
 * how the states get updated.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState

suspend fun refreshCoroutine(
    repository: FinanceApi,
    key: String?,
    stateA: MutableState<FinanceListItem?>,
    stateB: MutableState<String?>,
) {
    AnswerStore.refresh(
        repository = repository,
        key = key,
        stateA = stateA,
        stateB = stateB,
    )
}
