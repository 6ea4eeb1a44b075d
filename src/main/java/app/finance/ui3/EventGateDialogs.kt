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

/**
 * The refusal-action dialogs. The refusal held by [state] drives the rendered
 * dialog; a null state or refusal hides all. Proposal-required refusals show
 * no dialog.
 */
@Composable
fun EventGateRefusalDialogs(state: EventGateRetryState?, onDismiss: () -> Unit) {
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
