/*
 * Packages a budget-line save as a function value that takes a line and an amend payload. This
 * lets it be passed wherever a (ApBudgetLine, ApAmendPayload) -> Unit is expected. The constructor
 * captures the scope, the API client and every state holder and text that saveBudgetLine needs.
 * Each call forwards them unchanged alongside its two arguments. All calls share one savingState
 * flag, which the UI can also read to reflect a save in progress.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApAmendPayload
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.network.APIClient
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveBudgetLineAction(
    val scope: CoroutineScope,
    val savingState: MutableState<Boolean>,
    val apiClient: APIClient,
    val nameState: MutableState<Boolean>,
    val categoryState: MutableState<String?>,
    val amountState: MutableState<Any?>,
    val idText: String,
    val labelText: String,
    val yearState: MutableState<Any?>,
    val monthState: MutableState<Any?>,
    val noteText: String,
    val statusState: MutableState<Any?>,
    val ownerState: MutableState<Any?>,
    val fundState: MutableState<Any?>,
    val approverState: MutableState<Any?>,
    val dateState: MutableState<Any?>,
    val totalState: MutableState<Any?>,
) :
    (ApBudgetLine, ApAmendPayload) -> Unit {
    /**
     * This method sets savingState before a save starts and clears it when the save ends, so a
     * second tap meanwhile starts no other save.
     */
    override fun invoke(apBudgetLine: ApBudgetLine, apAmendPayload: ApAmendPayload) {
        // A save that is still running blocks a new one.
        if (!savingState.value) {
            savingState.value = true
            // The save runs in the captured scope, so cancelling that scope cancels a save in
            // flight.
            scope.launch {
                try {
                saveBudgetLine(
                    apiClient,
                    apBudgetLine,
                    apAmendPayload,
                    nameState,
                    categoryState,
                    amountState,
                    idText,
                    labelText,
                    yearState,
                    monthState,
                    noteText,
                    statusState,
                    ownerState,
                    fundState,
                    approverState,
                    dateState,
                    totalState,
                )
                } finally {
                    // The flag is cleared in finally so that it resets even when saveBudgetLine
                    // throws or the coroutine is cancelled. Otherwise savingState would stay true
                    // and silently block every later save.
                    savingState.value = false
                }
            }
        }
    }
}
