/*
 * Shows event-gate refusals either as a dialog or as a card strip. EventGateRefusalDialogs
 * switches on the refusal's type: a choose-event dialog with only a dismiss action, a reason
 * dialog whose typed text is shared between its body and its confirm button, and nothing for
 * proposals. EventGateRefusalStrip is separate, takes a refusal directly and draws a full-width
 * card from the refusal's strip text and call to action.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.melvaza.churchos.finance.model.EventGateRefusal
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.tr
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.EventGateExtra

/**
 * The refusal-action dialogs. The refusal held by [state] drives the rendered
 * dialog; a null state or refusal hides all. Proposal-required refusals show
 * no dialog.
 */
@Composable
fun EventGateRefusalDialogs(state: GateRefusalResult?, onDismiss: () -> Unit) {
    if (state == null) return
    val refusal = state.refusal ?: return
    // Each arm renders at most one dialog, and onDismiss serves both outside taps and the dismiss
    // button.
    when (refusal) {
        is EventGateRefusal.ChooseEvent -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = { ChooseEventDismissButton(onDismiss) },
            title = { ChooseEventTitle() },
            text = { ChooseEventBody(refusal, state) }
        )
        is EventGateRefusal.ReasonRequired -> {
            // Typed reason, reset whenever a new refusal arrives.
            val reason = remember(refusal) { mutableStateOf("") }
            // The same reason holder goes to the body for editing and to the confirm button, which
            // also receives the whole retry state.
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { ReasonConfirmButton(state, reason) },
                dismissButton = { ReasonDismissButton(onDismiss) },
                text = { ReasonRequiredBody(refusal, reason) }
            )
        }
        is EventGateRefusal.ProposalRequired -> Unit
    }
}

/**
 * Stand-alone refusal strip. Nothing is shown when the refusal has no strip
 * or its text is blank.
 */
@Composable
fun EventGateRefusalStrip(refusal: EventGateRefusal?, modifier: Modifier = Modifier) {
    // Destructuring takes text and cta from the strip's first two components, and the elvis return
    // exits before any drawing.
    val (text, cta) = refusal?.strip ?: return
    // isBlank treats whitespace-only text like empty text, so "  " also draws nothing.
    if (text.isBlank()) return
    Card(modifier = modifier.fillMaxWidth()) {
        RefusalStripContent(text, cta)
    }
}

@Composable
fun ChooseEventDismissButton(onDismiss: () -> Unit) = TextButton(onDismiss) { Text(tr("Cancel")) }

@Composable
fun ChooseEventTitle() = Text(tr("Choose the event"))

/** The events to choose from; choosing one sends the request again for that event. */
@Composable
fun ChooseEventBody(refusal: EventGateRefusal, state: GateRefusalResult) =
    EventGateChooseEventContent(refusal) { event -> state.onResolved(EventGateExtra(eventId = event.id)) }

/** Sends the request again with the typed reason; a blank reason can't be sent. */
@Composable
fun ReasonConfirmButton(state: GateRefusalResult, reason: MutableState<String>) =
    TextButton({ state.onResolved(EventGateExtra(overrideReason = reason.value.trim())) }, enabled = reason.value.isNotBlank()) {
        Text(tr("Send"))
    }

@Composable
fun ReasonDismissButton(onDismiss: () -> Unit) = TextButton(onDismiss) { Text(tr("Cancel")) }

@Composable
fun ReasonRequiredBody(refusal: EventGateRefusal.ReasonRequired, reason: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(refusal.message, style = BodyStyle)
        Text(
            stringResource(if (refusal.overShare) R.string.approvals_refusal_over_share else R.string.approvals_refusal_reason_required),
            style = CaptionStyle,
        )
        OutlinedTextField(reason.value, { reason.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Reason")) })
    }
}

/** The strip's text and its call to action under it. */
@Composable
fun RefusalStripContent(text: String, cta: String) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text, style = BodyStyle)
        Text(cta, style = CaptionStyle)
    }
}
