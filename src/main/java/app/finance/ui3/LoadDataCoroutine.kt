/*
 * Suspending wrapper that forwards every argument, in the same order, to fetchDirectPaymentDetail
 * and adds no handling of its own.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

private suspend fun loadData(
    repository: FinanceApi,
    orgId: String,
    fromDate: String,
    resultState: androidx.compose.runtime.MutableState<Boolean>,
    errorState: androidx.compose.runtime.MutableState<Boolean>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>,
) {
    fetchDirectPaymentDetail(repository, orgId, fromDate, resultState, errorState, loadingState)
}
