/*
 * Packs a finance client and three states into an object whose suspend invoke runs refreshStates
 * with them later.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

class RefreshStateCoroutine(
    val client: FinanceApi,
    val listState: MutableState<List<ReportListRow>>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        refreshStates(client, listState, loadingState, errorState)
    }
}
