/*
 * Runs the opening-balance load for a department only when the created flag is set, and hands the
 * shared states to OpeningBalanceScreen.loadOpeningBalance.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient

suspend fun FundsSyncJob(
    client: APIClient,
    departmentId: String,
    accountId: MutableState<String?>,
    syncResult: MutableState<BankStatementSyncResponse?>,
    syncError: MutableState<String?>,
    loading: MutableState<Boolean>,
    enabledFormats: MutableState<Set<BankStatementFormat>>,
    created: MutableState<Boolean>
) {
    // The created flag is read once, at call time. If it is false, no state is touched, and a
    // later change to it needs another call.
    if (created.value) {
        OpeningBalanceScreen.loadOpeningBalance(
            client,
            departmentId,
            accountId,
            syncResult,
            syncError,
            loading,
            enabledFormats
        )
    }
}
