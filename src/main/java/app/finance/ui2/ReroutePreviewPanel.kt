package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui3.ReroutePreviewLoader
import app.finance.ui3.RerouteLoader
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.translate
import com.melvaza.churchos.finance.model.ReroutePreview
import com.melvaza.churchos.finance.model.RerouteStep
import kotlinx.coroutines.launch

/**
 * Re-routing a pending request onto the current approval flow: the readable form of the re-route
 * preview that ApprovalContent draws (its variant 3, with the confirm button of variant 2), hosted
 * the way ClaimScreens.showReroute hosts it. The preview of [type] / [id] is loaded first; the
 * panel shows only when re-routing is allowed and the request is still pending.
 */
@Composable
fun ReroutePreviewPanel(repository: FinanceApi, type: String, id: String, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    val preview = remember(id) { mutableStateOf<ReroutePreview?>(null) }
    val expanded = remember { mutableStateOf(false) }
    val reason = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val confirmOpen = remember { mutableStateOf(false) }
    val failure = remember { mutableStateOf<String?>(null) }
    val code = remember { mutableStateOf<String?>(null) }
    val done = remember { mutableStateOf("") }
    LaunchedEffect(id) { ReroutePreviewLoader(repository, type, id, preview).load() }
    val successText = translate("Re-routed. The requester and the new approvers have been notified.")

    if (done.value.isNotEmpty()) Text(done.value, color = ColorTokens.success, style = TextStyles.counterStyle)
    val current = preview.value
    // A coded failure is turned into its message, also when it leaves the request no longer pending.
    code.value?.let { Text(rerouteMessage(it, current?.blocked?.stepName), color = ColorTokens.error(), style = TextStyles.caption) }
    if (current == null || !current.canReroute || current.pending != true) return

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The translated template must keep both positional placeholders: %1$s is the position,
        // %2$s the step.
        current.vacant?.let { vacant ->
            Text(
                String.format(translate("No one holds the position \u201c%1\$s\u201d for the step \u201c%2\$s\u201d. Re-route this request to the current approval flow?"),
                    vacant.positionName, vacant.stepName),
                style = TextStyles.bodyLarge
            )
        }
        if (!expanded.value) {
            // The button is primary only when a position is vacant.
            val onExpand = { expanded.value = true }
            val label = translate("Re-route to the current flow")
            if (current.vacant != null) Button(onExpand, Modifier.fillMaxWidth()) { Text(label) }
            else OutlinedButton(onExpand, Modifier.fillMaxWidth()) { Text(label) }
        } else {
            Text(
                translate("Only the steps not yet decided are rebuilt from the current approval flow. Approved steps stay; nothing is skipped; the requester never approves their own request."),
                color = ColorTokens.muted, style = TextStyles.bodySmall
            )
            StepList(translate("Steps now"), current.current)
            // A blocked preview replaces the "after" list, the reason field and the buttons with
            // one error line: re-routing can't be submitted while blocked.
            val blocked = current.blocked
            if (blocked != null) {
                Text(rerouteMessage(blocked.code, blocked.stepName), color = ColorTokens.error(), style = TextStyles.caption)
            } else {
                StepList(translate("Steps after re-routing"), current.after)
                OutlinedTextField(
                    reason.value,
                    { reason.value = it; failure.value = null; code.value = null },
                    Modifier.fillMaxWidth(),
                    label = { Text(translate("Reason (required)")) },
                    placeholder = { Text(translate("e.g. The previous Treasurer has left; the flow was updated.")) },
                    minLines = 2
                )
                val reasonRequired = rerouteMessage("reason_required", null)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // While saving, the label reads "Saving…" and the button is off, so one
                    // re-route is never sent twice.
                    Button(
                        onClick = {
                            failure.value = null
                            code.value = null
                            if (reason.value.trim().length < 5) failure.value = reasonRequired else confirmOpen.value = true
                        },
                        Modifier.weight(1f),
                        enabled = !saving.value
                    ) { Text(if (saving.value) "Saving\u2026" else "Re-route") }
                    OutlinedButton(
                        onClick = { expanded.value = false; failure.value = null; code.value = null },
                        Modifier.weight(1f)
                    ) { Text(translate("Cancel")) }
                }
                if (confirmOpen.value) {
                    AlertDialog(
                        onDismissRequest = { confirmOpen.value = false },
                        confirmButton = {
                            TextButton(onClick = {
                                confirmOpen.value = false
                                saving.value = true
                                scope.launch {
                                    RerouteLoader(repository, type, id, successText, onDone, reason, expanded, done, preview, code, failure, saving).load()
                                }
                            }) { Text("Re-route") }
                        },
                        dismissButton = { TextButton(onClick = { confirmOpen.value = false }) { Text(translate("Cancel")) } },
                        title = { Text(translate("Re-route to the current flow")) },
                        text = { Text(reason.value.trim()) }
                    )
                }
            }
            // Free text is shown as it came.
            failure.value?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
        }
    }
}

/** One flow's steps: "2. Check · Treasurer — waiting"; a blank position is left out. */
@Composable
private fun StepList(label: String, steps: List<RerouteStep>) {
    Text(label, style = TextStyles.footnoteStyle)
    steps.forEach { step ->
        val status = translate(if (step.status in listOf("approved", "rejected", "skipped")) step.status else "waiting")
        val position = if (step.positionName.isBlank()) "" else " · ${step.positionName}"
        Text("${step.stepOrder}. ${step.stepName}$position \u2014 $status", color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
    }
}

/** The message for a re-route refusal or block code. */
@Composable
private fun rerouteMessage(code: String, stepName: String?): String = when (code) {
    "changed" -> translate("The request changed while re-routing. Please try again.")
    "own_request" -> translate("You can't re-route your own request. Ask another officer.")
    "not_pending" -> translate("This request is not waiting for approval.")
    "vote_open" -> translate("A vote is open on this request. Wait for it to close first.")
    "poll_first" -> translate("The next step of the current flow is a vote; re-routing to a vote isn't supported. Edit the flow first.")
    "no_remaining_step" -> translate("The current flow has no step left after the approved ones. Edit the flow first \u2014 a re-route never approves a request by itself.")
    "unchanged" -> translate("This request already follows the current flow.")
    "no_eligible_approver" -> translate("No one other than the requester can decide the step \u201c%s\u201d in the current flow. Appoint someone to that position first.").format(stepName ?: "")
    "reason_required" -> translate("Give the reason for the re-route (at least 5 characters).")
    else -> translate("Couldn't re-route this request.")
}
