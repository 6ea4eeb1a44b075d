package app.finance.viewmodel

/**
 * Unlike the reload in confirmSession, this also updates the stored statement id.
 */
suspend fun ReconciliationViewModel.reconcileStatement(statementId: String) = loadSession(statementId, updateStatementId = true)
