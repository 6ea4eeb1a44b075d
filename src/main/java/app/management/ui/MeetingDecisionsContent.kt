/*
 * Shows a scrollable list of meetings that have decisions, with each meeting as a bold heading
 * above its decisions. Each decision gets a radio button, and every button reads and writes the
 * one selectedDecisionId state. Picking a decision stores its id, and that state holder lets the
 * caller read the choice.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjMajlisMeetings.Meeting

@Composable
internal fun MeetingDecisionsContent(meetings: List<Meeting>, selectedDecisionId: MutableState<String?>) {
    // The list is capped at 460dp tall and scrolls beyond that.
    Column(modifier = Modifier.heightIn(max = 460.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        val withDecisions = meetings.filter { it.decisions.isNotEmpty() }
        // The empty message appears when no meeting has a decision, which includes an empty
        // meetings list.
        if (withDecisions.isEmpty()) {
            Text(
                text = stringResource(R.string.finance_disbursement_mirror_requires_decision_empty),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle
            )
        }
        for (meeting in withDecisions) {
            // The heading reads like "Title · date · ref", and the " · ref" part is added only
            // when referenceNumber is not null.
            Text(
                text = "${meeting.title} · ${formatDate(meeting.scheduledAt)}" +
                    (meeting.referenceNumber?.let { " · $it" } ?: ""),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
            )
            for (decision in meeting.decisions) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A decision is selected by id equality; an id that matches nothing leaves
                    // every button unselected.
                    RadioButton(
                        selected = selectedDecisionId.value == decision.id,
                        onClick = { selectedDecisionId.value = decision.id }
                    )
                    Text(
                        text = "#${decision.decisionNumber} — ${decision.text}",
                        modifier = Modifier.weight(1f),
                        style = TextStyles.counterStyle
                    )
                }
            }
        }
    }
}
