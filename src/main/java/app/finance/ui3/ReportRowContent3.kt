/*
 * Renders a weekly report card and a per-row save button in Compose, both driven by MutableState
 * holders that the caller owns rather than by local state. The card reads a WeekReportStatus to
 * pick its heading, its submitted or pending line, the notice, hints and messages. Only when
 * showForm is set does it draw the amount and note fields with submit and skip actions. Submitting
 * and saving are delegated to submitWeeklyReport and saveReportRow, which receive the same
 * holders, so the busy, error, success and field values they change show up here on the next
 * recomposition.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * Weekly report card body: heading, submission state, role and window hints,
 * status messages and, when [showForm] is set, the amount/note form.
 */
@Composable
fun WeekReportCardContent(
    status: WeekReportStatus,
    showForm: Boolean,
    amountState: MutableState<String>,
    noteState: MutableState<String>,
    errorState: MutableState<String?>,
    successState: MutableState<String?>,
    scope: CoroutineScope,
    client: APIClient,
    weekKey: String,
    departmentId: String,
    reportState: MutableState<WeekReportStatus?>,
    userId: String,
    busyState: MutableState<Boolean>,
    skipDialogState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The same week value formats the heading, the submitted and pending lines and the window
        // hint, while the form prompt uses week minus one.
        val week = status.week
        Text(
            stringResource(2131690299, week),
            color = ColorTokens.textPrimary(),
            style = TextStyles.title.copy(fontWeight = FontWeight.Bold)
        )
        val submission = status.submission
        // A non-null submission selects the submitted line with its formatted amount and also
        // suppresses every role and window hint below; null selects the pending line.
        if (submission != null) {
            Text(
                stringResource(2131690324, week, formatAmount(submission.amount)),
                color = ColorTokens.textPrimary(),
                style = TextStyles.subtitle.copy(fontWeight = FontWeight.SemiBold)
            )
        } else {
            Text(
                stringResource(2131690298, week),
                color = ColorTokens.textSecondary(),
                style = TextStyles.body
            )
        }
        // The notice card depends only on a notice being present, not on whether anything was
        // submitted.
        status.notice?.let { ReportNoticeCard(it) }
        // Hints are only shown while nothing has been submitted yet.
        if (submission == null) {
            val role = status.role
            // Only the exact role string "department_lead" gets this hint; any other non-null role
            // gets no role hint but can still get the window hint below.
            if (role == "department_lead") {
                Text(
                    stringResource(2131690294),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.body
                )
            }
            // A null role shows its own hint and skips the window check, since that block needs a
            // non-null role.
            if (role == null) {
                Text(
                    stringResource(2131690330),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.body
                )
            }
            if (role != null) {
                val window = status.window
                // The window hint needs all three conditions: a window, isOpen false and state
                // "not_yet". A closed window in any other state shows nothing, and a missing
                // opensAt is formatted as an empty string.
                if (window != null && !window.isOpen && window.state == "not_yet") {
                    Text(
                        stringResource(2131690319, week, window.opensAt ?: ""),
                        color = ColorTokens.textSecondary(),
                        style = TextStyles.body
                    )
                }
            }
        }
        // Error and success are read independently, so both messages appear together if both
        // states are set.
        errorState.value?.let {
            Text(it, color = ColorTokens.danger(), style = TextStyles.body)
        }
        successState.value?.let {
            Text(it, color = ColorTokens.success(), style = TextStyles.body)
        }
        if (showForm) {
            // The form reports on the previous week.
            val prompt = status.previousAmount?.let {
                // Example: with week 12 and previousAmount 500, the prompt is formatted with 11
                // and the formatted 500; a null previousAmount falls back to the prompt without an
                // amount.
                stringResource(2131690348, week - 1, formatAmount(it))
            } ?: stringResource(2131690317, week - 1)
            Text(prompt, color = ColorTokens.textSecondary(), style = TextStyles.body)
            // Every keystroke is written back to amountState; KeyboardType.Number only chooses the
            // keyboard and does not filter input, so the text can still hold non-digits.
            OutlinedTextField(
                value = amountState.value,
                onValueChange = { amountState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { AmountFieldLabel() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            OutlinedTextField(
                value = noteState.value,
                onValueChange = { noteState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { NoteFieldLabel(status) }
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Submit is enabled only while nothing is busy and the amount has a non-whitespace
                // character, so "  " keeps it disabled. submitWeeklyReport gets the same state
                // holders the card reads, including reportState and both text fields.
                Button(
                    onClick = {
                        submitWeeklyReport(
                            scope, client, status, weekKey, departmentId, userId, busyState,
                            successState, errorState, amountState, noteState, reportState
                        )
                    },
                    enabled = !busyState.value && !amountState.value.isBlank(),
                    colors = ButtonDefaults.buttonColors()
                ) {
                    SubmitButtonLabel(status)
                }
                if (status.canSkip) {
                    // The skip button appears only when status.canSkip is set and only sets
                    // skipDialogState to open the dialog. The click lambda is remembered, so
                    // recomposition reuses the same instance.
                    TextButton(
                        onClick = remember { { skipDialogState.value = true } },
                        enabled = !busyState.value,
                        colors = ButtonDefaults.textButtonColors()
                    ) {
                        SkipButtonLabel()
                    }
                }
            }
        }
    }
}

/**
 * Save button of a weekly report row; dimmed when the row cannot be edited
 * and disabled while a save is running.
 */
@Composable
fun ReportRowSaveButton(
    onSaved: (Any?) -> Any?,
    api: FinanceApi,
    scope: CoroutineScope,
    context: Context,
    row: WeeklyReportRow,
    weekKey: String,
    busyState: MutableState<Boolean>,
    amountState: MutableState<String>,
    noteState: MutableState<String>,
    errorState: MutableState<String?>,
    successState: MutableState<String?>,
    savedState: MutableState<Boolean>,
    editingState: MutableState<Boolean>,
    canEdit: Boolean
) {
    // Only busyState blocks clicks; canEdit merely halves the alpha and is passed on to
    // saveReportRow, so a row that cannot be edited still triggers the call.
    Button(
        onClick = {
            saveReportRow(
                onSaved, api, scope, context, row, weekKey, amountState, noteState,
                errorState, successState, savedState, editingState, busyState, canEdit
            )
        },
        modifier = Modifier.alpha(if (canEdit) 1.0f else 0.5f),
        enabled = !busyState.value
    ) {
        SaveButtonLabel(busyState)
    }
}
