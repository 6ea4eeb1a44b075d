/*
 * Posts an exchange match that links a foreign exchange record's transaction to a suggested
 * statement transaction, then reports the outcome through the shared Compose states. An error
 * result only stores its message. Any other result clears the error, reloads foreign accounts into
 * reloadState and then calls onDone. isLoading is set back to false after either branch.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.ForeignExchangeMatchRequest
import com.melvaza.churchos.finance.model.ForeignExchangeRecord
import com.melvaza.churchos.finance.model.ForeignExchangeSuggestion
import com.melvaza.churchos.network.APIResult

internal class ForeignExchangeMatchAction(
    private val service: FinanceApi,
    private val record: ForeignExchangeRecord,
    private val suggestion: ForeignExchangeSuggestion,
    private val onDone: () -> Unit,
    private val errorMessage: MutableState<String?>,
    private val reloadState: MutableState<ForeignAccountsResponse?>,
    private val isLoading: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Argument order follows the request's constructor: the record's transaction id first,
        // then the suggestion's statement id and transaction id.
        val body = ForeignExchangeMatchRequest(
            record.transactionId,
            suggestion.statementId,
            suggestion.transactionId
        )
        val result = service.apiClient.executeRaw(
            path = "/api/accounts/foreign/exchange-match", method = "POST",
            body = service.apiClient.json
                .encodeToString(ForeignExchangeMatchRequest.serializer(), body)
        )
        when (result) {
            is APIResult.Error -> errorMessage.value = result.message
            else -> {
                errorMessage.value = null
                loadForeignAccounts(service, reloadState)
                onDone()
            }
        }
        isLoading.value = false
    }
}
