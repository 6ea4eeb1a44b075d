/*
 * Wraps one call to loadDetail as a suspend function object that takes a CoroutineScope, capturing
 * the api, the week id and the page, error and close states that the call fills.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the detail for [weekId] into the page, error and close states.
 */
class ReportLoadingCoroutine(
    private val api: FinanceApi,
    private val weekId: String,
    private val pageState: MutableState<FinancePage>,
    private val errorState: MutableState<String?>,
    private val closeState: MutableState<WeeklyCashReconciliation?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever a suspend
     * block over a CoroutineScope is expected; the scope argument itself is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadDetail(api, weekId, pageState, errorState, closeState)
    }
}
