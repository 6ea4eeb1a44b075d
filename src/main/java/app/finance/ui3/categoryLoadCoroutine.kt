/*
 * Suspends while AnswerStore.load runs, forwarding the repository, completion callback, category
 * id and all five state holders unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun categoryLoadCoroutine(
    repository: FinanceApi,
    onDone: Function1<Any?,   Any?>,
    categoryId: String,
    reloadToken: MutableState<*>,
    loading: MutableState<*>,
    result: MutableState<*>,
    error: MutableState<*>,
    notice: MutableState<*>
) {
    AnswerStore.load(repository,onDone,categoryId,reloadToken,loading,result,error,notice)
}
