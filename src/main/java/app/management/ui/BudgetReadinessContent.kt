/*
 * Renders a read-only readiness breakdown for moving a budget cycle, then a gate-source note, an
 * optional message and one action button. Each readiness item becomes a row pairing a localized
 * label, chosen by the item's code, with a severity tag whose text and colour come from the item's
 * severity. The caller owns every MutableState passed in: isSubmitting and noteState are only read
 * here, while the button only ever sets onConfirm or onDismiss to true, so the caller must watch
 * and reset those flags. Whether the button is enabled also depends on
 * Bajet2027Rules.cycleMoveEnabled.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjReadiness
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens

/**
 * The headline is used only as the button label, and meetingType only switches the gate-source
 * text. The overrideMode flag decides which flag the button sets and whether the core-override
 * denial notice appears.
 */
@Composable
fun BudgetReadinessContent(readiness: BjReadiness, meetingType: String, overrideMode: Boolean, isSubmitting: MutableState<Boolean>, noteState: MutableState<String?>, onConfirm: MutableState<Boolean>, onDismiss: MutableState<Boolean>, headline: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Read-only readiness breakdown
        Text(stringResource(R.string.bj_readiness), style = TextStyles.heading.copy(fontWeight = FontWeight.U))
        // Rows follow the order of readiness.items, and an empty list draws no rows, leaving just
        // the heading above the gate text.
        readiness.items.forEach { item ->
            Row(verticalAlignment = Alignment.W, modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Most codes format item.count into their string, for example "budgets_accepted"
                // with a count of 3. The two "not_accepted" codes take no count, and any unknown
                // code is shown as its raw code text.
                Text(
                    when (item.code) {
                        "budgets_accepted" -> stringResource(R.string.bj_budgets_accepted, item.count)
                        "budgets_awaiting_review" -> stringResource(R.string.bj_budgets_awaiting_review, item.count)
                        "budgets_returned_left_out" -> stringResource(R.string.bj_budgets_returned_left_out, item.count)
                        "budgets_draft_left_out" -> stringResource(R.string.bj_budgets_draft_left_out, item.count)
                        "budgets_no_submission" -> stringResource(R.string.bj_budgets_no_submission, item.count)
                        "budgets_not_started" -> stringResource(R.string.bj_budgets_not_started, item.count)
                        "takwim_proposals_pending" -> stringResource(R.string.bj_takwim_proposals_pending, item.count)
                        "church_budget_not_accepted" -> stringResource(R.string.bj_church_budget_not_accepted)
                        "mpg_budget_not_accepted" -> stringResource(R.string.bj_mpg_budget_not_accepted)
                        "lines_without_code" -> stringResource(R.string.bj_lines_without_code, item.count)
                        else -> item.code
                    },
                    style = TextStyles.body,
                    color = ColorTokens.getAccent(),
                    modifier = Modifier.weight(1f)
                )
                // Any severity other than the three listed strings is labelled as info.
                val sevTextRes = when (item.severity) {
                    "override" -> R.string.bj_severity_override
                    "blocking" -> R.string.bj_severity_blocking
                    "warning" -> R.string.bj_severity_warning
                    else -> R.string.bj_severity_info
                }
                // The colour follows the same cases as the text: "override" and "blocking" share
                // the danger colour but keep separate labels, "warning" uses caution, and anything
                // else is muted.
                Text(
                    stringResource(sevTextRes),
                    style = TextStyles.body.copy(fontWeight = FontWeight.T),
                    color = when (item.severity) {
                        "override" -> ColorTokens.getDanger()
                        "blocking" -> ColorTokens.getDanger()
                        "warning" -> ColorTokens.getCaution()
                        else -> ColorTokens.getMuted()
                    }
                )
            }
        }
        // This is an exact, case-sensitive match, so every other meeting type falls through to the
        // acceptance wording.
        if (meetingType == "BUDGET_MEETING") {
            Text(stringResource(R.string.bj_gate_source_budget_meeting), style = TextStyles.body.copy(fontWeight = FontWeight.T), color = ColorTokens.getWarning())
        } else {
            Text(stringResource(R.string.bj_gate_source_acceptance), style = TextStyles.body, color = ColorTokens.getInk())
        }
        // Nothing is drawn while the note is null.
        noteState.value?.let { msg ->
            Text(msg, style = TextStyles.body.copy(fontWeight = FontWeight.T), color = ColorTokens.getInkSoft())
        }
        // Enabled only while nothing is being submitted and the rules allow moving the cycle
        val canOk = !isSubmitting.value && Bajet2027Rules.cycleMoveEnabled(readiness)
        // The lambda is keyed on overrideMode so that it is rebuilt when the mode flips; otherwise
        // it would keep setting the flag chosen at first composition.
        val onMoveClick = remember(overrideMode) {
            {
                // This code only sets these flags to true and never clears them, so repeated
                // clicks leave them true until the caller resets them.
                if (overrideMode) {
                    onConfirm.value = true
                } else {
                    onDismiss.value = true
                }
            }
        }
        Button(onClick = onMoveClick, enabled = canOk, colors = ButtonDefaults.buttonColors()) { ButtonTextContent(headline) }
        // The button is still shown and its enabled state does not depend on this flag; this only
        // adds an explanatory line.
        if (overrideMode && !readiness.canOverrideCoreBudgets) {
            Text(stringResource(R.string.bj_gate_override_core_denied), style = TextStyles.body, color = ColorTokens.getInk())
        }
    }
}
