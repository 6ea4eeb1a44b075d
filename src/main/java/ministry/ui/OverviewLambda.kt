/*
 * Builds small Compose pieces for the ministry screens: action-centre header and metrics, form
 * sections, dialog controls and status lines. Each function takes a State or MutableState holder
 * owned by its caller and reads `.value` while composing, so a change to the holder recomposes
 * only that piece. The MutableState variants also write back: text fields store every edit, and
 * the publish, dismiss and erase controls flip a Boolean flag that some dialog elsewhere is
 * expected to watch. The functions share no state with one another, and they can be called in any
 * order.
 */
package ministry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ministry.ActionCentreState
import app.ui.components.AppButton
import app.ui.components.ButtonVariant
import app.ui.components.appTextButtonColors
import app.ui.i18n.localize
import app.ui.i18n.localizeDynamic
import app.ui.icons.AppIcons
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Spacing

/**
 * Shows the publish prompt and sets the flag to true when tapped; nothing here sets it back to
 * false, so the dialog that reads the flag must clear it, for example through DismissIconButton.
 */
@Composable
fun BroadcastPublishRow(publishDialogVisible: MutableState<Boolean>) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f the text column takes whatever width the button leaves, so long captions
        // wrap instead of pushing the Publish button off the right edge.
        Column(Modifier.weight(1f)) {
            Text(localize("COMMUNITY BROADCAST"), color = AppColors.accent, style = AppTypography.overline)
            Text(
                localize("Publish to Cedarline Hub"),
                style = AppTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(
                localize("Share event invitation to church community feed."),
                color = AppColors.subtleText,
                style = AppTypography.caption
            )
        }
        TextButton(
            onClick = { publishDialogVisible.value = true },
            colors = appTextButtonColors(AppColors.accent)
        ) {
            Text(localize("Publish"))
        }
    }
}

/**
 * Reads `expanded.value` while composing, so the arrow turns as soon as the holder changes. The
 * opt-in is needed because ExposedDropdownMenuDefaults is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownTrailingIcon(expanded: State<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}

@Composable
fun DescriptionSection(description: MutableState<String>) {
    Column(
        Modifier.padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(localize("DESCRIPTION / OVERVIEW"), color = AppColors.mutedText, style = AppTypography.overline)
        // The field shows only what the holder contains, and onValueChange writes each edit back.
        // Without that write, typing would not change the text. It starts three lines tall, grows
        // to six, then scrolls.
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(localize("Description")) },
            maxLines = 6,
            minLines = 3
        )
    }
}

/**
 * Shows the dashboard title with a count badge, followed by a caption listing what the action
 * centre gathers together.
 */
@Composable
fun ActionCentreHeader(state: State<ActionCentreState>) {
    Column(
        Modifier.padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    localize("OPERATIONAL DASHBOARD"),
                    color = AppColors.brand,
                    style = AppTypography.caption.copy(fontWeight = FontWeight.SemiBold)
                )
                Text(
                    localize("Ministry Action Centre"),
                    color = AppColors.textPrimary,
                    style = AppTypography.title.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            // Badge only while there is something to act on
            if (state.value.actionableCount > 0) {
                // The background is applied before the padding, so the red circle covers the
                // padded area. With actionableCount 3 the badge reads "3 Actionable".
                // localizeDynamic receives text that already has the number filled in.
                Box(
                    Modifier
                        .background(AppColors.danger, CircleShape)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text(
                        localizeDynamic("${state.value.actionableCount} Actionable"),
                        color = AppColors.onDanger,
                        style = AppTypography.caption.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            }
        }
        Text(
            localize("Aggregated pending approvals, report reviews, overdue event follow-ups, volunteer vacancies, and serving conflicts."),
            color = AppColors.subtleText,
            style = AppTypography.caption
        )
    }
}

/**
 * Lays out six metric cells in two rows of three. Each cell has weight 1f, so every cell gets a
 * third of its row. A colour marks state: success when a list is empty or zero, and a warning
 * shade when it is not.
 */
@Composable
fun ActionCentreSummary(state: State<ActionCentreState>) {
    Column(
        Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(Modifier.fillMaxWidth()) {
            val current = state.value
            // Approvals add event and report approvals together: 2 pending events plus 1 pending
            // report shows "3".
            MetricCell(
                localize("APPROVALS"),
                (current.pendingEventApprovals.size + current.pendingReportApprovals.size).toString(),
                AppColors.brand,
                Modifier.weight(1f)
            )
            // Follow-ups show success only when the list is empty; one or more switches the cell
            // to the attention colour.
            MetricCell(
                localize("FOLLOW-UPS"),
                state.value.followUps.size.toString(),
                if (state.value.followUps.isEmpty()) AppColors.success else AppColors.attention,
                Modifier.weight(1f)
            )
            // Any vacancy above zero turns the cell to the warning colour; zero shows success.
            MetricCell(
                localize("VACANCIES"),
                state.value.vacancyCount.toString(),
                if (state.value.vacancyCount > 0) AppColors.warning else AppColors.success,
                Modifier.weight(1f)
            )
        }
        HorizontalDivider(color = AppColors.divider)
        Row(Modifier.fillMaxWidth()) {
            // A null volunteerOverview or null conflicts list counts as 0, so the cell shows "0"
            // in the success colour instead of failing.
            val conflictCount = state.value.volunteerOverview?.conflicts?.size ?: 0
            MetricCell(
                localize("CONFLICTS"),
                conflictCount.toString(),
                if ((state.value.volunteerOverview?.conflicts?.size ?: 0) > 0) AppColors.attention else AppColors.success,
                Modifier.weight(1f)
            )
            MetricCell(
                localize("UPCOMING"),
                state.value.upcomingEvents.size.toString(),
                AppColors.info,
                Modifier.weight(1f)
            )
            val current = state.value
            // Drafts add report drafts and event drafts, e.g. 4 report drafts plus 1 event draft
            // shows "5".
            MetricCell(
                localize("DRAFTS"),
                (current.reportDrafts.size + current.eventDrafts.size).toString(),
                AppColors.subtleText,
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * The Text is always emitted. A null message becomes an empty string, so the 16dp padding still
 * takes up space even when there is no error.
 */
@Composable
fun ErrorMessageText(message: State<String?>) {
    Text(
        message.value ?: "",
        Modifier.padding(16.dp),
        color = AppColors.danger,
        style = AppTypography.body
    )
}

/**
 * Shows an icon tile, a count line and a chevron. A count of 2 reads "2 proposal(s) awaiting
 * action". The text stays as "proposal(s)" for every count, including 1.
 */
@Composable
fun PendingProposalsRow(count: State<Int>) {
    Row(
        Modifier.padding(Spacing.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip comes before the background, so the 15%-alpha brand tint stays inside the 8dp
        // rounded corners.
        Box(
            Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.brand.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(AppIcons.Proposal, null, Modifier.size(18.dp), tint = AppColors.brand)
        }
        Column(Modifier.weight(1f)) {
            Text(
                localizeDynamic("${count.value} proposal(s) awaiting action"),
                style = AppTypography.title.copy(fontWeight = FontWeight.SemiBold)
            )
            // The caption comes from an Android string resource looked up by its integer id.
            Text(stringResource(2131694420), color = AppColors.subtleText, style = AppTypography.caption)
        }
        Icon(AppIcons.ChevronRight, null, Modifier.size(16.dp), tint = AppColors.mutedText)
    }
}

/**
 * While sending is true, a 16dp spinner takes the icon's place. When sending goes back to false,
 * the Send icon returns with its localized description.
 */
@Composable
fun SendButtonIcon(sending: State<Boolean>) {
    if (sending.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AppColors.accent,
            strokeWidth = 2.dp
        )
    } else {
        Icon(AppIcons.Send, localize("Send"), tint = AppColors.accent)
    }
}

/**
 * Only clears the flag; showing the content again is up to whatever sets it true, such as
 * BroadcastPublishRow.
 */
@Composable
fun DismissIconButton(visible: MutableState<Boolean>) {
    IconButton(onClick = { visible.value = false }) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}

/**
 * The selector lists key-to-label pairs, and the holder stores the key, not the label. The hint
 * below changes as soon as the key changes.
 */
@Composable
fun SubmissionModeSection(mode: MutableState<String>) {
    Column(
        Modifier.padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(localize("SUBMISSION MODE"), color = AppColors.mutedText, style = AppTypography.overline)
        SegmentedSelector(
            listOf("structured" to "Structured", "document" to "Document", "hybrid" to "Hybrid"),
            mode.value,
            { mode.value = it }
        )
        // Only "structured" and "document" have their own hint. "hybrid" and any other value fall
        // to the else branch and get the hybrid wording.
        val hint = when (mode.value) {
            "structured" -> "Fill in the structured fields below."
            "document" -> "Attach a document in place of structured fields \u2014 only a title is required."
            else -> "Attach a document alongside the structured fields below."
        }
        Text(hint, color = AppColors.mutedText, style = AppTypography.caption)
    }
}

/**
 * Like ErrorMessageText, a null message renders as empty text that still takes up padding. This
 * one uses the primary text colour and card padding.
 */
@Composable
fun StatusMessageText(message: State<String?>) {
    Text(
        message.value ?: "",
        Modifier.padding(Spacing.cardPadding),
        color = AppColors.textPrimary,
        style = AppTypography.body
    )
}

/**
 * Unlike ErrorMessageText, the error line is left out entirely when the value is null. The title
 * text comes from a string resource id.
 */
@Composable
fun TitleWithError(error: State<String?>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(2131690719))
        error.value?.let {
            Text(it, color = AppColors.danger, style = AppTypography.caption)
        }
    }
}

/**
 * An unlabeled notes field, two to four lines tall, that writes every edit straight back to the
 * holder.
 */
@Composable
fun FinancialNotesSection(notes: MutableState<String>) {
    Column(
        Modifier.padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(localize("4 \u00b7 FINANCIAL NOTES & RECEIPTS"), color = AppColors.mutedText, style = AppTypography.overline)
        OutlinedTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            modifier = Modifier.fillMaxWidth(),
            maxLines = 4,
            minLines = 2
        )
    }
}

/**
 * Collects a free-text reason under a fixed decline question. Nothing here checks the text, so an
 * empty reason stays as an empty string in the holder.
 */
@Composable
fun DeclineReasonSection(reason: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(localize("Are you sure you want to decline this serving invitation?"), style = AppTypography.body)
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(localize("Reason")) }
        )
    }
}

/**
 * The label is shown exactly as given and is not passed through localize here, so callers must
 * pass text that is already translated.
 */
@Composable
fun LabeledTextField(text: MutableState<String>, label: String) {
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) }
    )
}

/**
 * Same field as DeclineReasonSection, but the prompt above it comes from a string resource id.
 */
@Composable
fun ReasonPromptSection(reason: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(2131693690), style = AppTypography.body)
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(localize("Reason")) }
        )
    }
}

/**
 * The button does not erase anything itself. It only sets the confirmation flag to true, and the
 * actual removal is left to whatever reacts to that flag.
 */
@Composable
fun EraseDataSection(confirmVisible: MutableState<Boolean>) {
    Column(
        Modifier.padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap)
    ) {
        Text(
            localize("Permanently removes all Personal Finance data from this device. Make a backup or CSV first if you may want it again."),
            color = AppColors.subtleText,
            style = AppTypography.body
        )
        AppButton(
            "Erase all data",
            Modifier.fillMaxWidth(),
            ButtonVariant.Destructive,
            false,
            AppIcons.Trash,
            onClick = { confirmVisible.value = true }
        )
    }
}
