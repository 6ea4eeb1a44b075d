/*
 * Suspending wrapper that reloads batches by passing the same loading and error state straight to
 * refreshBatches.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun reloadCoroutine(
    repo: FinanceApi, loading: MutableState<Boolean>,
    error: MutableState<String?>
) {
    refreshBatches(repo, loading, error)
}
