/*
 * Creates a reconciliation from a bank statement summary and reports the outcome through the
 * callback. The owner's saving flag stays on and its error is cleared for the whole repository
 * call.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ReconciliationCreatePayload
import com.melvaza.churchos.network.APIResult

// ── Reconciliation actions ──────────────────────────────────────────────────────

suspend fun CreateReconciliation(owner: ReconciliationViewModel, summary: BankStatementAccountSummary, accountId: String, callback: (Boolean) -> Unit) {
    owner.isSaving.value = true
    owner.errorMessage.value = null
    // A blank month label falls back to the statement date's "yyyy-MM" prefix
    val label = summary.monthLabel.ifBlank { summary.statementDate.take(7) }
    val result = owner.repository.createReconciliation(
        ReconciliationCreatePayload(
            accountId = accountId,
            statementId = summary.id,
            periodKey = label,
            statementOpeningBalance = summary.openingBalance,
            statementClosingBalance = summary.closingBalance
        )
    )
    // On success the owner refreshes before the callback gets true. On failure the error is shown
    // first and then the callback gets false.
    if (result is APIResult.Success) {
        owner.refresh()
        callback(true)
    } else {
        owner.showError(result)
        callback(false)
    }
    // This runs only after the callback, so the callback still sees isSaving as true.
    owner.isSaving.value = false
}
