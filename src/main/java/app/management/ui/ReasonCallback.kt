/*
 * Turns a reason entered by the user into one of two master-budget requests, which it starts
 * through launchAction. Index 0 sends a reopen call with the reason exactly as given. Any other
 * index sends a revision call whose JSON body carries the reason only when it is not blank. Both
 * branches first clear saving, then pass launchAction the same shared states, the request object
 * and an ApprovalsRefresher.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient

/**
 * Implementing (String) -> Unit lets an instance be passed directly wherever a callback that
 * receives the reason text is expected.
 */
private class ReasonCallback(
    private val saving: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val masterBudget: BjMasterBudget?,
    private val context: Context,
    private val messageState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val label: String,
    private val subtitle: String,
    private val action: () -> Unit,
    private val refreshState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val cycle: BjCycle?,
    private val extra1: MutableState<Boolean>,
    private val extra2: MutableState<Boolean>,
    private val extra3: MutableState<Boolean>,
    private val extra4: MutableState<Boolean>,
    private val extra5: MutableState<Boolean>,
    private val extra6: MutableState<Boolean>,
    // Selects which request is sent with the entered reason.
    private val index: Int,
    ) : (String) -> Unit {

    override fun invoke(reason: String) {
        when (index) {
            0 -> {
                // saving is cleared here, before launchAction is even called, not when the request
                // completes.
                saving.value = false
                // The reason is passed through untouched, so a blank reason is still sent.
                val renewal = ReopenMasterBudgetCall(apiClient, masterBudget, reason)
                val callback = ApprovalsRefresher(context, messageState, 2)

                launchAction(
                    scope,
                    label,
                    subtitle,
                    action,
                    refreshState,
                    messageState,
                    loadingState,
                    apiClient,
                    cycle,
                    extra1,
                    extra2,
                    extra3,
                    extra4,
                    extra5,
                    extra6,
                    renewal,
                    callback
                )
            }
            else -> {
                saving.value = false
                // For example, a reason of "  " yields {}, while "late" yields {"reason":"late"}.
                val payload =
                    buildJsonObject { if (!reason.isBlank()) put("reason", reason) }
                        .toString()
                val renewal = CreateMasterBudgetRevision(apiClient, masterBudget, payload)
                val callback = ApprovalsRefresher(context, messageState, 3)

                launchAction(
                    scope,
                    label,
                    subtitle,
                    action,
                    refreshState,
                    messageState,
                    loadingState,
                    apiClient,
                    cycle,
                    extra1,
                    extra2,
                    extra3,
                    extra4,
                    extra5,
                    extra6,
                    renewal,
                    callback
                )
            }
        }
    }
}
