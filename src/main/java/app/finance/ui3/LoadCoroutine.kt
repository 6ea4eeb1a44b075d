/*
 * Suspending wrapper that hands report loading to FinanceReportScreens.loadReports.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun LoadCoroutine(
    api: FinanceApi,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>
) {
    // The three states pass through in the order they are received.
    FinanceReportScreens.loadReports(api, state1, state2, state3)
}
