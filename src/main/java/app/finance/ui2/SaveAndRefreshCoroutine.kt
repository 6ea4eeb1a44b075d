/*
 * Passes every argument unchanged to ApprovalsRefresher.saveAndReload and adds no behaviour of its
 * own.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel

internal suspend fun saveAndRefresh(
    holder: SessionViewModel,
    approvalId: String,
    saving: MutableState<Boolean>,
    approvalsRepository: ApprovalsRepository,
    refreshing: MutableState<Boolean>,
) {
    ApprovalsRefresher.saveAndReload(holder, approvalId, saving, approvalsRepository, refreshing)
}
