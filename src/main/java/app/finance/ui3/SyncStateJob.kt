/*
 * Suspending wrapper that hands the repository and four state holders, in the same order, to
 * loadList.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.data.FinanceRepository

internal suspend fun SyncStateJob(
    repository: FinanceRepository,
    isLoading: MutableState<Any?>,
    error: MutableState<Any?>,
    remotePath: MutableState<Any?>,
    scope: MutableState<Any?>
) {
    loadList(
        repository,
        isLoading,
        error,
        remotePath,
        scope
    )
}
