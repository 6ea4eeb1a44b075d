/*
 * Save callback for a department budget line. When invoked with the line and its amendment
 * payload, it builds a SaveBudgetLineCoroutine from the states and strings it was constructed with
 * and runs it in the supplied scope. savingState is the guard shared across calls.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApAmendPayload
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DepartmentBudgetSaveAction(
    private val scope: CoroutineScope,
    private val savingState: MutableState<Boolean>,
    private val apiClient: APIClient,
    private val amountState: MutableState<(() -> String)?>,
    private val departmentState: MutableState<MinistryUnit?>,
    private val approvedState: MutableState<Double>,
    private val lineCode: String,
    private val lineName: String,
    private val actualState: MutableState<Double>,
    private val noteState: MutableState<UnitAnnualNote?>,
    private val ownerName: String,
    private val statusState: MutableState<UnitAnnualStatus?>,
    private val dateState: MutableState<(() -> String)?>,
    private val budgetState: MutableState<String?>,
    private val ceilingState: MutableState<Double?>,
    private val balanceState: MutableState<Double?>,
    private val errorState: MutableState<String?>,
) : (ApBudgetLine, ApAmendPayload) -> Unit {

    /**
     * Returns at once while savingState is true, so repeated taps never start a second request.
     * The flag is set before the request starts and cleared when it ends.
     */
    override fun invoke(line: ApBudgetLine, payload: ApAmendPayload) {
        // A save is already in progress.
        if (savingState.value) return
        // savingState is not handed to the coroutine; it is toggled only here, around the run.
        val coroutine = SaveBudgetLineCoroutine(
            apiClient, line, payload, amountState, departmentState, approvedState, lineCode, lineName,
            actualState, noteState, ownerName, statusState, dateState, budgetState, ceilingState,
            balanceState, errorState,
        )
        // The flag is raised synchronously, before launch, so a call that arrives before the
        // coroutine starts already sees true.
        savingState.value = true
        scope.launch {
            try {
                coroutine(this)
            } finally {
                // This runs on success, exception or cancellation alike. Without it, a failed save
                // would leave savingState true and every later save would return early.
                savingState.value = false
            }
        }
    }
}
