/*
 * Submits a direct payment for the given query through the finance API and returns its result
 * unchanged.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

private suspend fun fetchContinuation(repository: FinanceApi, query: String): APIResult<DirectPaymentSaveResponse> =
    repository.submitDirectPayment(query)
