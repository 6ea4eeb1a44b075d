/*
 * Gives callers a refresh entry point that passes its repository and all four states, unchanged
 * and in the same order, to loadFinanceSnapshot.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinancePeriod
import com.melvaza.churchos.finance.model.FinanceTodoItem

/**
 * Re-runs [loadFinanceSnapshot] with the given repository and states.
 */
internal suspend fun refreshFinanceSnapshot(
    repository: FinanceApi,
    periodsState: MutableState<List<FinancePeriod>?>,
    itemsState: MutableState<List<FinanceTodoItem>?>,
    yearState: MutableState<Int>,
    loadingState: MutableState<Boolean>,
) {
    // The result comes entirely from loadFinanceSnapshot, with nothing done before or after it.
    loadFinanceSnapshot(repository, periodsState, itemsState, yearState, loadingState)
}
