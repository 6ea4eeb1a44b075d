/*
 * Clears detailError, state and items, sets the loading and client flags to false, and then loads
 * reports for the mode into detailError and state.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

suspend fun ledgerResetSuspend(
    mode: Int,
    repository: FinanceApi,
    detailError: v0.U_2<Any?>,
    state: v0.U_2<Any?>,
    items: v0.U_2<Any?>,
    loading: v0.U_2<Boolean>,
    client: v0.U_2<Boolean>
) {
    detailError.value = null
    state.value = null
    items.value = null
    WeeklyReportComposables.setFlag(loading, false)
    client.value = false
    WeeklyReportComposables.loadReports(repository, mode, detailError, state)
}
