package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.network.APIResult

/**
 * Run a reconcile action for the session; on success optionally reload the
 * session and clear the selected matches, and clear the saving flag regardless.
 */
suspend fun ReconciliationViewModel.confirmSession(
    action: suspend (ReconciliationSession) -> APIResult<*>,
    session: ReconciliationSession,
    reloadSession: Boolean
) {
    isSaving.value = true
    errorMessage.value = null
    val result = action(session)
    if (result !is APIResult.Success) {
        showError(result)
    } else if (reloadSession) {
        // The statement id is kept. Selections are cleared only after a successful reload, and a
        // failure leaves them in place.
        loadSession(session.id, forceRefresh = false)
        selectedMatches.value = emptyList()
    }
    isSaving.value = false
}
