/*
 * Posts a single reconcile link that pairs the suggestion's giving id with its bank transaction
 * id. Success sets a status message and reloads the reconcile overview. An error stores its
 * message, and any other result changes no state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipReconcileLink
import com.melvaza.churchos.finance.model.StewardshipSuggestion
import com.melvaza.churchos.network.APIResult

suspend fun linkSuggestionJob(
    api: FinanceApi,
    suggestion: StewardshipSuggestion,
    statusMessage: MutableState<String?>,
    reconcileState: MutableState<ReconcileOverview?>,
    errorMessage: MutableState<String?>
) {
    when (val result = api.reconcileStewardship(
        listOf(StewardshipReconcileLink(suggestion.givingId, suggestion.bankTransactionId))
    )) {
        is APIResult.Success -> {
            statusMessage.value = "Linked via suggestion."
            // statusMessage is not passed to the reload, so it stays set even if the reload then
            // fails.
            fetchReconcile(api, reconcileState, errorMessage)
        }
        is APIResult.Error -> {
            errorMessage.value = result.message
        }
        else -> Unit
    }
    return
}
