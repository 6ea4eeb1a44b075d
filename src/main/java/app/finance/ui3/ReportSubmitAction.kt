/*
 * Holds click handlers as classes implementing () -> Unit. Each captures the UI state holders it
 * needs. On invoke it checks its preconditions, then launches a coroutine job or helper that does
 * the work and writes results back into those holders. ReconcileAction and BudgetRowSaveAction
 * launch on a supplied scope. ReportSubmitAction builds a ReportSubmitPayload and launches on the
 * view model's scope. MasterBudgetAction hands a sign task and a status setter to launchAction.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.data.FinanceRepository
import app.management.ui.MasterBudgetSignTask
import app.management.ui.StatusTextSetter
import app.management.ui.launchAction
import app.ministry.ui.SaveBudgetRowJob
import app.ministry.MinistryViewModel
import app.ministry.viewmodel.SubmitReportJob
import app.ui.components.ResultAction
import app.util.textLength
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.ministry.model.ReportSubmitPayload
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the form's validation error, or [emptyMessage] when there is nothing to reconcile;
 * otherwise marks [processing] and starts the reconcile job.
 */
class ReconcileAction(
    val form: ReportFormState,
    val target: ReportTarget?,
    val emptyMessage: String,
    val scope: CoroutineScope,
    val message: MutableState<String?>,
    val processing: MutableState<Boolean>,
    val repository: FinanceRepository,
    val onDone: (Any?) -> Unit,
    val reference: String,
    val selection: MutableState<*>,
    val amount: MutableState<*>,
    val note: MutableState<*>,
    val category: MutableState<*>,
    val component: MutableState<*>,
    val entryDate: MutableState<*>,
    val matches: MutableState<*>,
    val loading: MutableState<*>,
    val results: MutableState<*>,
    val progress: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        // Validation runs first. Any non-null error stops the action and is shown through message,
        // so a job is only launched for a form that passes.
        val validationError = form.errorText(false)
        if (validationError != null) {
            message.value = validationError
        } else if (target == null && form.count() == 0) {
            message.value = emptyMessage
        } else {
            // Processing is set before the launch, so the UI shows the busy state at once. The job
            // receives both processing and message.
            processing.value = true
            scope.launch(
                block = SubmitReconcileJob(
                    target,
                    form,
                    repository,
                    onDone,
                    reference,
                    selection,
                    amount,
                    note,
                    category,
                    component,
                    entryDate,
                    matches,
                    loading,
                    results,
                    progress,
                    message,
                    processing
                )
            )
        }
    }
}

/** Starts saving a budget row unless a save is already running. */
class BudgetRowSaveAction(
    val scope: CoroutineScope,
    val saving: MutableState<Boolean>,
    val apiClient: APIClient,
    val cycle: ApBudgetTab.Cycle,
    val row: ApBudgetTab.Row,
    val amountInput: MutableState<*>,
    val noteInput: MutableState<*>,
    val errorText: MutableState<*>,
    val departmentId: String,
    val cycleLabel: String,
    val rowLabel: String,
    val rows: MutableState<*>,
    val totals: MutableState<*>,
    val loading: MutableState<*>,
    val editing: MutableState<*>,
    val selection: MutableState<*>,
    val rowError: MutableState<*>,
    val savedMessage: MutableState<*>,
    val lastSaved: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        // The guard only reads saving; this class never writes it. A click while saving is true is
        // simply ignored.
        if (!saving.value) {
            scope.launch(
                block = SaveBudgetRowJob(
                    apiClient,
                    cycle,
                    row,
                    amountInput,
                    noteInput,
                    errorText,
                    departmentId,
                    cycleLabel,
                    rowLabel,
                    rows,
                    totals,
                    loading,
                    editing,
                    selection,
                    rowError,
                    savedMessage,
                    lastSaved
                )
            )
        }
    }
}

/** Validates the report form and submits it through the ministry view model. */
class ReportSubmitAction(
    val selectedDepartmentOverride: String?,
    val viewModel: MinistryViewModel,
    val title: MutableState<String>,
    val errorMessage: MutableState<String?>,
    val summary: MutableState<String>,
    val selectedDepartment: MutableState<String>,
    val selectedType: MutableState<String>,
    val reportDate: MutableState<String>,
    val reportVisibility: MutableState<String>,
    val detailedNotes: MutableState<String>,
    val achievements: MutableState<String>,
    val challenges: MutableState<String>,
    val monthlyFund: MutableState<String>,
    val budgetItem: MutableState<String>,
    val nextSteps: MutableState<String>,
    val involvingBjTag: MutableState<String>,
    val involvingBjDueDate: MutableState<String>,
    val attachments: MutableState<List<String>>,
    val onFinished: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Title is checked before summary, so only the first missing field's message is shown at a
        // time.
        if (textLength(title.value) == 0) {
            errorMessage.value = "Please enter a report title."
        } else if (textLength(summary.value) == 0) {
            errorMessage.value = "Please provide an executive summary."
        } else {
            // The override wins when present. Otherwise a blank selection becomes null; for
            // example, an override of null with a selection of "  " yields null.
            val departmentId = selectedDepartmentOverride ?: selectedDepartment.value.ifBlank { null }
            // Only department-type reports require a department; other types may submit a null
            // departmentId. The isBlank test catches a blank override, which the line above does
            // not filter; for example, an override of "" with type "department" shows the error.
            if (selectedType.value == "department" && (departmentId == null || departmentId.isBlank())) {
                errorMessage.value = "Please select a department."
            } else {
                // The previous error is cleared before submission, so a stale message does not
                // linger while the job runs.
                errorMessage.value = null
                // Free-text fields are trimmed and turned to null when blank. Report date, monthly
                // fund and budget item are only blank-checked, not trimmed. A non-numeric tag
                // becomes null through toIntOrNull: "12" gives 12, "abc" gives null.
                val payload = ReportSubmitPayload(
                    reportDate.value.ifBlank { null },
                    selectedType.value,
                    title.value.trim(),
                    departmentId,
                    reportVisibility.value,
                    summary.value.trim(),
                    detailedNotes.value.trim().ifBlank { null },
                    achievements.value.trim().ifBlank { null },
                    challenges.value.trim().ifBlank { null },
                    monthlyFund.value.ifBlank { null },
                    budgetItem.value.ifBlank { null },
                    nextSteps.value.trim().ifBlank { null },
                    involvingBjTag.value.toIntOrNull(),
                    involvingBjDueDate.value.trim().ifBlank { null },
                    attachments.value,
                    "structured",
                    true
                )
                // ResultAction receives both onFinished and errorMessage, so the job's outcome can
                // reach either the caller or the error field.
                val onResult = ResultAction(onFinished, errorMessage, 10)
                // viewModelScope ties the submission to the view model's lifetime rather than to
                // the calling composable.
                viewModel.viewModelScope.launch(block = SubmitReportJob(viewModel, payload, onResult))
            }
        }
    }
}

/** Clears the previous error and runs the master budget sign flow for the cycle. */
class MasterBudgetAction(
    val signError: MutableState<String?>,
    val apiClient: APIClient,
    val masterBudget: BjMasterBudget,
    val comment: String,
    val context: Context,
    val statusText: MutableState<*>,
    val scope: CoroutineScope,
    val cycleId: String,
    val departmentId: String,
    val onDone: () -> Unit,
    val coordinatorView: MutableState<*>,
    val transactionsListLoading: MutableState<*>,
    val cycle: BjCycle,
    val coordMainCycle: MutableState<*>,
    val coordBudget: MutableState<*>,
    val coordCycleBudgets: MutableState<*>,
    val coordCycleTxns: MutableState<*>,
    val canSignCoordinatorLines: MutableState<*>,
    val coordLoading: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        // The earlier sign error is cleared first, so a new attempt does not show a stale failure.
        signError.value = null
        // A new sign task and status setter are built on each click and passed to launchAction,
        // along with the cycle and coordinator state holders it updates.
        val signTask = MasterBudgetSignTask(apiClient, masterBudget, comment)
        val statusSetter = StatusTextSetter(context, statusText, 0)
        launchAction(
            scope,
            cycleId,
            departmentId,
            onDone,
            coordinatorView,
            statusText,
            transactionsListLoading,
            apiClient,
            cycle,
            coordMainCycle,
            coordBudget,
            coordCycleBudgets,
            coordCycleTxns,
            canSignCoordinatorLines,
            coordLoading,
            signTask,
            statusSetter
        )
    }
}
