/*
 * Suspends while LoadingSetter.refresh runs, passing the repository, category id and the four
 * state holders in the same order.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun refreshCoroutine3(
    repository: FinanceApi,
    categoryId: String,
    reloadToken: MutableState<*>,
    pendingAction: MutableState<*>,
    error: MutableState<*>,
    subscribers: MutableState<*>
) {
    LoadingSetter.refresh(repository,categoryId,reloadToken ,pendingAction,error,subscribers)
}
