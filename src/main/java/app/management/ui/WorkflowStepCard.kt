/*
 * Renders one workflow step as a stateless card: a numbered circle, the step name with a kind
 * chip, an approver-source label, and four icon buttons whose enabled states come from isActive,
 * isFirst and isLast. Below a divider, a metadata block shows voter names and an approvals summary
 * for "quorum" and "poll" steps, or the required position for any other kind. A condition line
 * follows unless conditionKind is "always", mapping known kinds to fixed English labels and amount
 * rules to a threshold read through parseThreshold and formatted by CurrencyFormatter. Every user
 * action goes back to the caller through the four callbacks.
 */
package app.management.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.CurrencyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.WorkflowStepItem

/**
 * With isLast true, all four buttons are disabled, so the last step cannot be edited, moved or
 * deleted from this card.
 */
@Composable fun WorkflowStepCard(
    step: WorkflowStepItem,
    isActive: Boolean,
    isLast: Boolean,
    onEdit: () -> Unit,
    isFirst: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Step number, name, chips and action buttons
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(28.dp).clip(CircleShape).background(ColorTokens.accent),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    step.stepOrder.toString(),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                    color = ColorTokens.accentOn
                )
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the name column all leftover width, which keeps the button row
            // pinned to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(step.name, style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.Bold))

                // Chips row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FlowTypeChip(step.stepKind)
                    // The approver-source label is hidden when the source is "position".
                    if (step.approverSource != "position") {
                        ApproverSourceLabel(step.approverSource)
                    }
                }
            }

            // Step action buttons
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Editing is blocked for the active step as well as for the last step.
                IconButton(onClick = onEdit, modifier = Modifier.size(28.dp), enabled = !isActive && !isLast) {
                    MgIcon(Icons.getEdit(), "Edit", 14.dp, ColorTokens.text2)
                }
                // Move up is off for the first step, which has nothing above it, and for the last
                // step.
                IconButton(onClick = onMoveUp, modifier = Modifier.size(28.dp), enabled = !isFirst && !isLast) {
                    MgIcon(Icons.getChevUp(), "Move up", 14.dp, ColorTokens.text2)
                }
                // Move down and delete check only isLast, not isFirst or isActive.
                IconButton(onClick = onMoveDown, modifier = Modifier.size(28.dp), enabled = !isLast) {
                    MgIcon(Icons.getChevDown(), "Move down", 14.dp, ColorTokens.text2)
                }
                IconButton(onClick = onDelete, modifier = Modifier.size(28.dp), enabled = !isLast) {
                    MgIcon(Icons.getClose(), "Delete", 14.dp, ColorTokens.danger)
                }
            }
        }

        HorizontalDivider(color = ColorTokens.line)

        // Metadata section
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            // Quorum and poll steps share the voter-based layout; every other kind shows a single
            // required position.
            if (step.stepKind == "quorum" || step.stepKind == "poll") {
                if (step.voterPositionNames.isNotEmpty()) {
                    Text(
                        stringResource(R.string.mg_step_quorum_members, step.voterPositionNames.joinToString(", ")),
                        style = TextStyles.counterStyle
                    )
                }
                // If requiredApprovals is null the summary line is skipped. The voter count is
                // clamped to at least 1, so a step with no voter IDs and requiredApprovals 2
                // passes 2 and 1 to the string resource.
                step.requiredApprovals?.let { req ->
                    Text(
                        stringResource(R.string.mg_step_poll_summary, req, maxOf(step.voterPositionIds.size, 1)),
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                        color = ColorTokens.accent
                    )
                }
            } else {
                // A null positionName is shown as an empty string inside the resource text.
                Text(
                    stringResource(R.string.mg_step_requires, step.positionName ?: ""),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium)
                )
            }

            // Condition label
            if (step.conditionKind != "always") {
                // Any kind not listed here is shown as its raw conditionKind string.
                val condLabel = when (step.conditionKind) {
                    "no_approved_budget" -> "No approved budget"
                    "available_budget_exceeded" -> "Exceeds available approved budget"
                    "amount_gte" -> {
                        // If parseThreshold returns null the label falls back to "Amount Threshold
                        // Rule". A non-numeric threshold formats as 0.0, and a threshold of "5000"
                        // formats 5000.0 after the "≥" sign.
                        val threshold = parseThreshold(step)
                        val amountStr = threshold?.let { th -> CurrencyFormatter.format(th.toDoubleOrNull() ?: 0.0) }
                        if (amountStr != null) "When Amount \u2265 $amountStr" else "Amount Threshold Rule"
                    }
                    "amount_gt" -> {
                        // Same threshold handling as the "amount_gte" branch, but with a strict
                        // greater-than sign in the label.
                        val threshold = parseThreshold(step)
                        val amountStr = threshold?.let { th -> CurrencyFormatter.format(th.toDoubleOrNull() ?: 0.0) }
                        if (amountStr != null) "When Amount > $amountStr" else "Amount Threshold Rule"
                    }
                    "above_church_threshold" -> "Value above the church threshold"
                    "org_unit_type" -> "Specific Unit Type"
                    "org_unit" -> "Specific Unit(s) Only"
                    "category" -> "Specific Category"
                    else -> step.conditionKind
                }
                // The condition label is passed into the mg_step_if_prefix resource, which
                // supplies the surrounding text.
                Text(
                    stringResource(R.string.mg_step_if_prefix, condLabel),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                    color = ColorTokens.warning
                )
            }
        }
    }
}
