/*
 * Loads the reconciliation sessions and the account data into view state. The loading flag is on
 * throughout.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationSessionsResponse
import com.melvaza.churchos.network.APIResult

// ── Loading ─────────────────────────────────────────────────────────────────────

suspend fun ReconciliationViewModel.loadSessions() {
    isLoading.value = true
    errorMessage.value = null

    val sessionsResult = repository.getReconciliationSessions()
    when (sessionsResult) {
        is APIResult.Success -> sessionsList.value = sessionsResult.data.sessions
        else -> showError(sessionsResult)
    }

    val stmtResult = repository.getAccounts(null)
    // A failed accounts call is shown only when no earlier value exists. Otherwise the earlier
    // value is kept without an error.
    when (stmtResult) {
        is APIResult.Success -> selectedStatement.value = stmtResult.data
        else -> if (selectedStatement.value == null) showError(stmtResult)
    }

    isLoading.value = false
}
