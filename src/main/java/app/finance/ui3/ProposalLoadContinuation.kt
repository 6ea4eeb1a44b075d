/*
 * Delegates loading a direct-payment proposal's detail to DirectPaymentSaver.loadDetail, passing
 * on the query and the three state holders it fills.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

private suspend fun proposalLoadContinuation(
    repository: FinanceApi,
    query: String,
    proposal: androidx.compose.runtime.MutableState<DirectPaymentProposal?>,
    confirmed: androidx.compose.runtime.MutableState<String>,
    loading: androidx.compose.runtime.MutableState<Boolean>
) {
    DirectPaymentSaver.loadDetail(repository, query, proposal, confirmed, loading)
}
