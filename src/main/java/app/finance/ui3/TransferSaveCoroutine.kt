/*
 * Suspending wrapper that hands the repository and three string state holders unchanged to
 * loadBatches.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun transferSaveCoroutine(
    repository: FinanceApi,
    label: MutableState<String>,
    notes: MutableState<String>,
    selectedView: MutableState<String>,
) {
    loadBatches(repository, label, notes, selectedView)
}
