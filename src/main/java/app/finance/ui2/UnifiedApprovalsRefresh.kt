/*
 * Reloads finance settings only when a refresh was requested and no cached JSON is held. All state
 * holders are passed to FinanceSettingsUi.loadFinanceSettings, which fills them. Once cachedData
 * is non-null, run does nothing until it is cleared.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import org.json.JSONObject

class UnifiedApprovalsRefresh(
    private val needsRefresh: MutableState<Boolean>,
    private val cachedData: MutableState<JSONObject?>,
    private val client: APIClient,
    private val label: DraftList<Any?>,
    private val countsState: DraftList<Any?>,
    private val renewalsState: DraftList<Any?>,
    private val itemsState: DraftList<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val dataState: MutableState<Boolean>,
) {
    suspend fun run() {
        if (needsRefresh.value && cachedData.value == null) {
            // The arguments are positional, so this order must match the parameters of
            // loadFinanceSettings.
            FinanceSettingsUi.loadFinanceSettings(
                client,
                label,
                countsState,
                renewalsState,
                itemsState,
                loadingState,
                errorState,
                refreshState,
                dataState,
                cachedData,
            )
        }
    }
}
