/*
 * A suspend entry point that runs loadFinanceSettings only when needsRefresh is true and
 * cachedResponse is still null. It forwards fourteen of its fifteen parameters, renaming several
 * on the way, such as countsState to pendingCounts and reloadSignal to reloadFinanceTrigger.
 * needsRefresh is only read here and is never changed by this function.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvaza.churchos.network.APIClient
import org.json.JSONObject

/**
 * Kick off a fresh [loadFinanceSettings] fetch when the flag is set.
 * No-op if a response is already cached.
 */
suspend fun refreshPendingFeed(
    needsRefresh: MutableState<Boolean>,
    cachedResponse: MutableState<JSONObject?>,
    apiClient: APIClient,
    drafts: SnapshotStateList<ProcessResult.ReportDraft>,
    churchStore: SnapshotStateList<ProcessResult.ChurchRecord>,
    churchId: MutableState<String>,
    memberId: MutableState<String>,
    pendingItems: MutableState<List<RecordDetailItem>>,
    countsState: MutableState<Map<String, Int>>,
    renewalsState: MutableState<Int>,
    dutiesState: MutableState<List<TodayDuty>>,
    errorState: MutableState<String?>,
    retryState: MutableState<(() -> Unit)?>,
    loadingState: MutableState<Boolean>,
    reloadSignal: MutableState<Int>,
) {
    // Both guards must pass for a load: for example, needsRefresh true with cachedResponse null
    // runs the load, while either a false flag or a non-null cache returns at once.
    if (!needsRefresh.value) return
    if (cachedResponse.value != null) return // already cached
    // cachedResponse is handed over as pendingResponse, so any value written into it through that
    // parameter makes the guard above skip later calls.
    loadFinanceSettings(
        apiClient = apiClient,
        drafts = drafts,
        churchStore = churchStore,
        churchId = churchId,
        memberId = memberId,
        pendingResponse = cachedResponse,
        pendingItems = pendingItems,
        pendingCounts = countsState,
        renewalsDue = renewalsState,
        duties = dutiesState,
        errorMessage = errorState,
        retryAction = retryState,
        isLoading = loadingState,
        reloadFinanceTrigger = reloadSignal,
    )
}
