/*
 * Clears the message and the draft list, reloads reports for the current selected index, then
 * loads the finance snapshot into the four states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.ui.DraftList
import app.finance.viewmodel.FinanceReconciliationViewModel

/** Reset all state and reload data. */
suspend fun resetAndLoad(
    draftList: DraftList,
    viewModel: FinanceReconciliationViewModel,
    messageState: MutableState<Any?>,
    selectedIndexState: MutableIntState,
    financeRepository: FinanceApi,
    mutableState: MutableState<Any?>,
    mutableState2: MutableState<Any?>,
    mutableState3: MutableState<Any?>,
    mutableState4: MutableState<Any?>
) {
    messageState.value = null
    draftList.clear()
    // The index is read at call time, and the snapshot load starts only after loadReports returns.
    viewModel.loadReports(selectedIndexState.intValue)
    loadFinanceSnapshot(
        financeRepository,
        mutableState,
        mutableState2,
        mutableState3,
        mutableState4
    )
}
