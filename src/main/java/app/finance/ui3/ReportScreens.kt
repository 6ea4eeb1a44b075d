/*
 * Provides Compose dialogs and panels for a weekly finance report: one dialog sends a reason to
 * clear the report's signatures, another corrects the header counts and notes with a reason, and
 * smaller pieces show past corrections, a status chip and a column of preview actions. Both
 * dialogs work the same way. Local state holds the input, and the confirm button launches a
 * FinanceApi call in the composition's coroutine scope. A success hands the result to the caller's
 * callback, while a failure is turned into user text by errorMessage and shown under the fields.
 * The edit dialog shares its busy and error MutableState objects with numberField, and neither
 * dialog calls onDismiss after a success, so closing is left to the caller.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.report.Language
import app.report.WeeklyReportFormatter
import app.ui.ArrowUpSurface
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

/**
 * Dialog that asks for a reason and calls clearWeeklyReportSignatures for reportId, reporting the
 * call's data through onCleared; onDismiss is reachable only while no request is running.
 */
@Composable
internal fun showReasonDialog(
    repository: FinanceApi,
    reportId: String,
    onDismiss: () -> Unit,
    onCleared: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The raw text stays in state as typed, and only the trimmed copy below is checked and sent.
    var reason by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val trimmed = reason.trim()
    // A reason counts only at ten or more characters after trimming; for example "  too short "
    // trims to 9 characters and keeps the confirm button disabled.
    val valid = trimmed.length >= 10
    // Dismissing from outside is ignored while the request runs.
    val dismissRequest = remember { { if (!submitting) onDismiss() } }
    AlertDialog(
        onDismissRequest = dismissRequest,
        confirmButton = {
            Button(
                onClick = {
                    submitting = true
                    error = null
                    scope.launch {
                        // The request runs in the scope tied to this dialog's composition, so it
                        // is cancelled if the dialog leaves the composition before the result
                        // arrives.
                        when (
                            val result =
                                repository.clearWeeklyReportSignatures(reportId, trimmed)
                        ) {
                            is APIResult.Success -> {
                                // The flag stays true after a success, so the buttons stay
                                // disabled and outside dismissal stays ignored until the caller
                                // reacts to onCleared.
                                submitting = true
                                onCleared(result.data)
                            }
                            is APIResult.Error -> {
                                // Only failures reset the flag, which re-enables the fields and
                                // buttons so the user can edit the reason and retry.
                                submitting = false
                                error = errorMessage(context, result)
                            }
                            else -> {
                                // Any result that is neither Success nor Error falls back to the
                                // generic error text.
                                submitting = false
                                error = context.getString(R.string.txt_error_message_2)
                            }
                        }
                    }
                },
                enabled = valid && !submitting,
            ) {
                // While a request runs, the confirm label is swapped for a small spinner of fixed
                // size so the button keeps its footprint.
                if (submitting) {
                    CircularProgressIndicator(
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(18.dp),
                    )
                } else {
                    Text(stringResource(R.string.txt_show_reason_dialog))
                }
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !submitting,
            ) {
                Text(stringResource(R.string.txt_show_reason_dialog_2))
            }
        },
        title = {
            Text(stringResource(R.string.txt_invoke_473))
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    text = stringResource(R.string.txt_invoke_1_s_57),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The error outline appears only once something is typed, so an empty field is not
                // shown as wrong before the user starts.
                OutlinedTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    label = { Text(stringResource(R.string.txt_correction_not_allowed)) },
                    isError = reason.isNotEmpty() && !valid,
                    enabled = !submitting,
                    minLines = 2,
                    maxLines = 5,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The error line is drawn only while a message is set; pressing confirm clears it
                // before each new attempt.
                error?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        },
    )
}

/**
 * Dialog that edits the row's attendance, children, visitors, envelope count and notes and sends
 * them with a reason through correctWeeklyReport. The result goes to onSaved, and the same
 * ten-character rule applies to the trimmed reason.
 */
@Composable
internal fun showEditDialog(
    repository: FinanceApi,
    row: WeeklyReportRow,
    onDismiss: () -> Unit,
    onSaved: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Pre-fill the four header numbers + notes from the row.
    var attendance by remember { mutableStateOf(row.attendance) }
    var children by remember { mutableStateOf(row.childrenAttendance) }
    var visitors by remember { mutableStateOf(row.visitors) }
    var envelopes by remember { mutableStateOf(row.envelopeCount) }
    var notes by remember { mutableStateOf(row.notes) }
    var reason by remember { mutableStateOf("") }
    // These two are plain MutableState holders rather than delegated vars because numberField
    // receives and writes them directly.
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val trimmed = reason.trim()
    val valid = trimmed.length >= 10
    // Dismissing from outside is ignored while the request runs.
    val dismissRequest = remember { { if (!saving.value) onDismiss() } }
    AlertDialog(
        onDismissRequest = dismissRequest,
        confirmButton = {
            Button(
                onClick = {
                    saving.value = true
                    error.value = null
                    scope.launch {
                        // Only the five edited fields are replaced on a copy of the row; every
                        // other field is sent as it came in.
                        when (
                            val result =
                                repository.correctWeeklyReport(
                                    row.copy(
                                        attendance = attendance,
                                        childrenAttendance = children,
                                        visitors = visitors,
                                        envelopeCount = envelopes,
                                        notes = notes,
                                    ),
                                    trimmed,
                                )
                        ) {
                            is APIResult.Success -> {
                                // As in the reason dialog, saving stays true after a success,
                                // which leaves everything locked until the caller handles onSaved.
                                saving.value = true
                                onSaved(result.data)
                            }
                            is APIResult.Error -> {
                                saving.value = false
                                error.value = errorMessage(context, result)
                            }
                            else -> {
                                saving.value = false
                                error.value = context.getString(R.string.txt_error_message_2)
                            }
                        }
                    }
                },
                enabled = valid && !saving.value,
            ) {
                if (saving.value) {
                    CircularProgressIndicator(
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(18.dp),
                    )
                } else {
                    Text(stringResource(R.string.txt_show_reason_dialog))
                }
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !saving.value,
            ) {
                Text(stringResource(R.string.txt_show_reason_dialog_2))
            }
        },
        title = {
            Text(stringResource(R.string.txt_show_edit_dialog_3))
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    text = stringResource(R.string.txt_show_edit_dialog_2),
                    style = MaterialTheme.typography.bodySmall,
                )
                // Earlier corrections for this row are listed above the inputs; the panel draws
                // nothing when there are none.
                showCorrections(row)
                // Each numberField gets the shared saving and error states, so all four fields
                // lock together while saving and any edit clears the shown error.
                numberField(saving, error, stringResource(R.string.txt_imported_statement_files_and_matched), attendance) { attendance = it }
                numberField(saving, error, stringResource(R.string.txt_manual_account_entry), children) { children = it }
                numberField(saving, error, stringResource(R.string.txt_request_petty_cash_and_track), visitors) { visitors = it }
                numberField(saving, error, stringResource(R.string.txt_paid), envelopes) { envelopes = it }
                // A null notes value is shown as an empty field; once the user types, notes holds
                // that text instead of null.
                OutlinedTextField(
                    value = notes ?: "",
                    onValueChange = { notes = it },
                    label = { Text(stringResource(R.string.txt_show_edit_dialog)) },
                    enabled = !saving.value,
                    minLines = 2,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    label = { Text(stringResource(R.string.txt_correction_not_allowed)) },
                    isError = reason.isNotEmpty() && !valid,
                    enabled = !saving.value,
                    minLines = 2,
                    modifier = Modifier.fillMaxWidth(),
                )
                error.value?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        },
    )
}

/**
 * Renders the row's correction history in an ArrowUpSurface, worded by WeeklyReportFormatter in
 * the device's first locale.
 */
@Composable
internal fun showCorrections(row: WeeklyReportRow) {
    // Only a first locale with language code "ms" selects Language.MS; every other locale,
    // including a second listed "ms", gets Language.EN.
    val lang = if (LocalConfiguration.current.locales.get(0).language == "ms") {
        Language.MS
    } else {
        Language.EN
    }
    // Each correction group becomes its lines followed by its reason, all joined into one flat
    // list of messages in order.
    val messages = WeeklyReportFormatter.buildCorrectionGroups(row.corrections, lang).flatMap { it.lines + it.reason }
    // With no messages the composable returns before drawing, so no empty surface or heading
    // appears.
    if (messages.isEmpty()) return
    ArrowUpSurface(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = stringResource(R.string.txt_show_corrections),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.error,
            )
            messages.forEach { message ->
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Draws a small pill-shaped chip with a primary-tinted check icon and a label on the
 * surface-variant background.
 */
@Composable
internal fun showLoading() {
    Row(
        modifier =
            Modifier
                .background(ColorTokens.SurfaceVariant, CircleShape)
                .padding(horizontal = 8.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = ColorTokens.Primary,
        )
        Text(
            text = stringResource(R.string.txt_show_loading),
            color = ColorTokens.Primary,
            style = TextStyles.Headline4,
        )
    }
}

/**
 * Stacks full-width preview and clear buttons, both controlled by enabled, and a submit button
 * only when onSubmit is given.
 */
@Composable
internal fun showPreviewActions(
    enabled: Boolean,
    onPreview: () -> Unit,
    onClear: () -> Unit,
    submitting: Boolean,
    onSubmit: (() -> Unit)?,
) {
    ArrowUpSurface(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Button(
                onClick = onPreview,
                enabled = enabled,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.txt_show_preview_actions_3))
            }
            Button(
                onClick = onClear,
                enabled = enabled,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.txt_show_preview_actions_2))
            }
            // The submit action is optional.
            if (onSubmit != null) {
                // Submit also needs submitting to be false, and while it is true the label is
                // replaced by a spinner.
                Button(
                    onClick = onSubmit,
                    enabled = enabled && !submitting,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    if (submitting) {
                        CircularProgressIndicator(
                            strokeWidth = 2.dp,
                            modifier = Modifier.size(18.dp),
                        )
                    } else {
                        Text(stringResource(R.string.txt_show_preview_actions))
                    }
                }
            }
        }
    }
}

/**
 * Single-line numeric text field whose value and changes are held by the caller, locked while busy
 * is true.
 */
@Composable
internal fun numberField(
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    // The change handler is remembered once, so it keeps the first onValueChange it was given;
    // callers pass setters that write the same state each time.
    val onChange = remember {
        { text: String ->
            onValueChange(text)
            // Typing into the field clears the shared error message set by the dialog.
            error.value = null
        }
    }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy.value,
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
}

/**
 * Turns an API error into user text in this order: a usable server message for
 * verified_seat_not_allowed, then a known error code's string resource, then a usable server
 * message when there is no code, and otherwise the generic error text.
 */
fun errorMessage(
    context: Context,
    error: APIResult.Error,
): String {
    // Server text counts only when it is not blank and not a generic transport failure.
    val serverMessage = error.message.takeUnless {
        // For example "Request failed: 500", "Server unavailable" and "   " are all discarded,
        // while "Seat already used" is kept.
        it.isBlank() || it.startsWith("Request failed") ||
            it == "Server unavailable"
    }
    // Only this code prefers the server's own text; with a discarded message it falls through to
    // its string resource below.
    if (error.errorCode == "verified_seat_not_allowed" && serverMessage != null) {
        return serverMessage
    }
    // Codes outside this table map to null, so they never use a resource here.
    val resId =
        when (error.errorCode) {
            "signed_report_removed" -> R.string.txt_signed_report_removed
            "correction_reason_required" -> R.string.txt_correction_reason_required
            "two_people_required" -> R.string.txt_two_people_required
            "correction_not_allowed" -> R.string.txt_error_message_2
            "not_signer" -> R.string.txt_not_signer
            "no_signatures" -> R.string.txt_no_signatures
            "not_your_signature" -> R.string.txt_not_your_signature
            "on_behalf_off" -> R.string.txt_on_behalf_off
            "same_signer" -> R.string.txt_same_signer
            "content_locked" -> R.string.txt_content_locked
            "on_behalf_needs_upload" -> R.string.txt_on_behalf_needs_upload
            "not_your_paper_form" -> R.string.txt_not_your_paper_form
            "drawn_signer_name_required" -> R.string.txt_drawn_signer_name_required
            "verified_seat_not_allowed" -> R.string.txt_verified_seat_not_allowed
            "approved_locked" -> R.string.txt_approved_locked
            "signer_unknown" -> R.string.txt_approved_locked
            "forbidden" -> R.string.txt_forbidden
            "not_found" -> R.string.txt_not_found
            "signer_must_be_picked" -> R.string.txt_signer_must_be_picked
            "reason_too_short" -> R.string.txt_reason_too_short
            "signer_not_member" -> R.string.txt_signer_not_member
            else -> null
        }
    // A known code always wins over the server message, except for the verified_seat_not_allowed
    // case handled above.
    if (resId != null) {
        return context.getString(resId)
    }
    // Server text is shown for unknown failures only when no code came back; an unrecognized code
    // such as "xyz" with message "Bad input" still gets the generic text.
    if (error.errorCode == null && serverMessage != null) {
        return serverMessage
    }
    // Reached when the code is unknown or the server message was discarded, so the user always
    // gets some text.
    return context.getString(R.string.txt_error_message_2)
}

/** True when the row carries at least one of the prepared/verified signatures. */
fun hasAnySignature(row: WeeklyReportRow?): Boolean = row != null &&
    listOf(row.preparedSignature, row.preparedSignature2, row.verifiedSignature)
        .any { !it.isNullOrEmpty() }
