/*
 * Passes a meeting form action and its value, loading and error states through to
 * performFormAction unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

private suspend fun runFormAction(
    service: FinanceApi,
    meetingId: String,
    actionId: String,
    valueState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>
) {
    performFormAction(service, meetingId, actionId, valueState, loadingState, errorState)
}
