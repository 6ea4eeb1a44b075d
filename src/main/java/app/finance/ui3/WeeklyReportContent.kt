/*
 * Picks which weekly report screen to show from shared MutableState values, testing them in a
 * fixed order: the amend form, the detail viewer, the draft list when no row is selected, and
 * otherwise the read-only report card. Every callback handed down only changes these states, so
 * navigation happens through recomposition rather than through explicit routing. Saving the form
 * clears the response, the row and the form flag, which lands on the list branch. The edit and
 * delete flags are only set to true here; acting on them is up to whoever reads those states.
 */
package app.finance.ui3

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportRow

internal class WeeklyReportContent(
    private val api: FinanceApi,
    private val canEdit: Boolean,
    private val readOnly: Boolean,
    private val showForm: MutableState<Boolean>,
    private val reportRow: MutableState<WeeklyReportRow?>,
    private val reportResponse: MutableState<WeeklyReportListResponse?>,
    private val showDetails: MutableState<Boolean>,
    private val editState: MutableState<Boolean>,
    private val deleteState: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val mode: Int,
    private val showHints: Boolean,
    private val errorState: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Order decides ties. For example, with both showForm and showDetails true, the form is
        // shown.
        when {
            // Form for a new report or for editing the selected one
            showForm.value -> {
                // existing is the selected row or null, so one sheet serves both creating a report
                // and amending one.
                WeeklyReportAmendSheet(
                    api = api,
                    existing = reportRow.value,
                    onDismiss = remember {
                        {
                            showForm.value = false
                        }
                    },
                    onSaved = remember {
                        { _ ->
                            reportResponse.value = null
                            // With reportRow null and showForm false, the next recomposition takes
                            // the list branch.
                            reportRow.value = null
                            showForm.value = false
                        }
                    },
                    onBehalfUploads = reportResponse.value?.onBehalfUploads == true,
                    settings = reportResponse.value?.formSettings,
                    verifierSigners = reportResponse.value?.verifierSigners,
                )
            }
            // Detailed viewer for the selected report
            showDetails.value && reportRow.value != null -> {
                // The branch condition has already checked reportRow for null, so the !! below
                // cannot throw here.
                ReportEditor(
                    repository = api,
                    row = reportRow.value!!,
                    settings = reportResponse.value?.formSettings ?: WeeklyReportFormSettings(),
                    onBack = remember {
                        {
                            // The row stays selected, so leaving the viewer returns to the report
                            // card instead of the list.
                            showDetails.value = false
                        }
                    },
                )
            }
            // This is reached with the form closed and no row selected, whatever showDetails
            // holds.
            reportRow.value == null -> {
                Scaffold(
                    topBar = { ClaimDetailTopBar(onBack = onDismiss) },
                ) { padding ->
                    SplitDraftContent(
                        padding = padding,
                        mode = mode,
                        reportRow = reportRow,
                        showForm = showForm,
                        errorState = errorState,
                        reportResponse = reportResponse,
                        showHints = showHints,
                    )
                }
            }
            else -> {
                // Read-only weekly report card with its actions
                ReportContent(
                    api = api,
                    reportRow = reportRow.value!!,
                    showActions = canEdit,
                    onEdit = remember {
                        {
                            // Clearing the row takes the screen to the list branch, not to the
                            // form.
                            reportRow.value = null
                        }
                    },
                    onOpenDetails = remember {
                        {
                            showDetails.value = true
                        }
                    },
                    onEditRestart = remember {
                        {
                            // The row is still set, so the form opens as an amendment of this
                            // report.
                            showForm.value = true
                        }
                    },
                    onReturnToTreasurer = remember {
                        {
                            // This only raises editState; the card itself stays on screen.
                            editState.value = true
                        }
                    },
                    readOnly = readOnly,
                    onDelete = remember {
                        {
                            // This only raises deleteState; nothing is deleted here.
                            deleteState.value = true
                        }
                    },
                )
            }
        }
    }
}
