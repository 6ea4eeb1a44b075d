/*
 * Provides two dialogs for feed moderation. BlockDialog keeps no state: it shows the member's name
 * and forwards confirm and dismiss to the caller. ReportSheet remembers its chosen reason, details
 * and its sending, submitted and validation flags. Report passes the reason's label and details to
 * onSend, and the callback passed back either ends sending and shows a thank-you text with a Close
 * button, or leaves the form open for another try.
 */
package app.post.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.localized
import app.ui.theme.ColorTokens
import com.melvaza.churchos.R


/**
 * The reasons list is shared by every ReportSheet, and each sheet's state is remembered within its
 * own call.
 */
object ReportDialogs {

    /** Report reasons as (label, string resource id) pairs. */
    val reasons = listOf(
        "Spam" to R.string.txt_report_dialogs_1_s_2_4,
        "Harassment or bullying" to R.string.txt_report_dialogs_1_s_2,
        "Hate speech" to R.string.txt_report_dialogs_1_s_2_2,
        "Sexual or explicit content" to R.string.txt_report_dialogs_1_s_2_3,
        "Violence or threats" to R.string.txt_report_dialogs_1_s_2_5,
        "False information" to R.string.txt_report_dialogs_1_s,
        "Something else" to R.string.txt_report_dialogs
    )

    /** Asks to block [target]'s member; [onConfirm] blocks. */
    @Composable
    fun BlockDialog(target: OneBlockTarget, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        // Tapping outside and Cancel both call onDismiss, and only the confirm button calls
        // onConfirm; the dialog stays shown for as long as the caller keeps composing it.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(localized("Block")) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(localized("Cancel")) } },
            title = { Text(localized("Block") + " " + target.name) },
            text = { Text(localized("You will no longer see their posts and comments.")) },
        )
    }

    /**
     * The report form for [target]: a reason from [reasons] and optional details. [onSend] gets
     * the reason's label, the details and a callback told whether the report was taken.
     */
    @Composable
    fun ReportSheet(target: PostTarget, onDismiss: () -> Unit, onSend: (String, String, (Boolean) -> Unit) -> Unit) {
        // Their starting values are: reason null, details "", and submitted, sending and
        // validation all false.
        val selectedReason = remember { mutableStateOf<String?>(null) }
        val detailsText = remember { mutableStateOf("") }
        val submitted = remember { mutableStateOf(false) }
        val isSending = remember { mutableStateOf(false) }
        val showValidation = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                if (submitted.value) {
                    // Once submitted, the confirm slot becomes Close, which only dismisses, so a
                    // second report cannot be sent from the same sheet state.
                    TextButton(onClick = onDismiss) { Text(localized("Close")) }
                } else {
                    // Disabled while a send is pending, which prevents a second onSend before the
                    // first callback has run.
                    TextButton(enabled = !isSending.value, onClick = {
                        // Sending without a reason only shows the validation message.
                        val reason = selectedReason.value
                        if (reason == null) {
                            showValidation.value = true
                        } else {
                            // Set before onSend so the buttons and the details field are disabled
                            // during the call; it stays true until the callback runs, so a
                            // callback that is never invoked leaves the form disabled.
                            isSending.value = true
                            // The reason passed is the English label from reasons, not its
                            // localized text or its resource id.
                            onSend(reason, detailsText.value) { sent ->
                                isSending.value = false
                                // A false result clears sending but keeps the form and its inputs,
                                // so the user can press Report again.
                                submitted.value = sent
                            }
                        }
                    }) { Text(localized("Report")) }
                }
            },
            dismissButton = { TextButton(onClick = onDismiss, enabled = !isSending.value) { Text(localized("Cancel")) } },
            title = { Text(localized(if (target.kind == "comment") "Report comment" else "Report post")) },
            text = {
                if (submitted.value) {
                    Text(localized("Thank you. Your report was sent."))
                } else {
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        // The resource ids in reasons are not used here; labels are displayed
                        // through localized and compared as strings.
                        reasons.forEach { (label, _) ->
                            Row(Modifier.fillMaxWidth().clickable { selectedReason.value = label; showValidation.value = false }, verticalAlignment = Alignment.CenterVertically) {
                                RadioButton(selected = selectedReason.value == label, onClick = { selectedReason.value = label; showValidation.value = false })
                                Text(localized(label))
                            }
                        }
                        // Shown only after Report was pressed without a reason, and cleared again
                        // when a reason is chosen.
                        if (showValidation.value) Text(localized("Choose a reason."), color = ColorTokens.critical)
                        // Details are optional, and an empty string is sent as it is.
                        OutlinedTextField(value = detailsText.value, onValueChange = { detailsText.value = it }, label = { Text(localized("Details")) }, enabled = !isSending.value)
                    }
                }
            },
        )
    }
}
