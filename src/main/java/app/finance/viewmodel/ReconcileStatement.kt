package app.finance.viewmodel

/**
 * Unlike the reload in confirmSession, this is a forced refresh: isRefreshing is on while it loads.
 */
suspend fun ReconciliationViewModel.reconcileStatement(statementId: String) = loadSession(statementId, forceRefresh = true)
