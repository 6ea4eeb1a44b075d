/*
 * Stateless Compose layouts for lists, dialogs, cards and forms. Each function draws only the data
 * and MutableState holders its caller passes in, and shows or hides whole sections depending on
 * flags and on null, blank or empty values. User input goes back through the caller's callbacks,
 * or through small action objects created with remember. Those objects wrap a callback or a
 * MutableState, so typing and clicks change the caller's state rather than anything held here.
 * Since the functions keep no state of their own, the caller must pass updated values back in for
 * a change to appear on screen.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.categories.CategoryAppearance
import app.common.ColumnMappingPicker
import app.common.CurrencyFormat
import app.common.ScrollSupport
import app.finance.ui4.StringResources
import app.components.AppButtonColors
import app.components.AppIcons
import app.components.localize
import app.components.localizeDescription
import app.finance.statement.ColumnMapping
import app.finance.statement.ui.ColumnMappingUpdate
import app.finance.ui.ReleaseDetailLabel
import app.management.ui.FormSubmitAction
import app.management.ui.ManagementContent
import app.management.ui.MeetingMinutesContent
import app.management.ui.MessageBanner
import ministry.ui.ToggleAction
import ministry.ui.EventPreferenceKeys
import ministry.ui.FollowUpCallback
import app.ministry.ui.FollowUpPresets
import app.ministry.ui.FollowUpSubmitAction
import app.shared.ui.ReviewToggleLabel
import app.shared.ui.SelectItemAction
import app.shared.ui.SubmitLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.management.model.MeetingMinutes
import com.melvaza.churchos.management.model.MeetingMinutesBody
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import java.time.LocalDate
import java.util.Locale

/**
 * Lists categories as tappable rows, and ends with an add row when editing is allowed.
 */
@Composable
fun ChurchCategoryListContent(
    categories: List<String>,
    canEdit: Boolean,
    busy: Boolean,
    onAddCategory: () -> Unit,
    settings: CategorySettings,
    appearance: CategoryAppearance,
    onSelectCategory: (String) -> Unit,
) {
    Column {
        // An empty list shows only this message, followed by the add row when canEdit is true.
        // With no categories the loop below draws nothing, so this text is the only sign that the
        // list was loaded.
        if (categories.isEmpty()) {
            Text(
                text = localize("No church categories yet."),
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                color = ColorTokens.getSecondaryInk(),
                style = TextStyles.body,
            )
        }
        for (category in categories) {
            // Keyed on both the callback and the category, so each row's action always carries its
            // own category string. It is rebuilt only when one of those two changes, not on every
            // recomposition.
            val onClick = remember(onSelectCategory, category) {
                SelectItemAction(1, category, onSelectCategory)
            }
            // The same category string is passed twice, in two argument positions, along with the
            // shared settings, the edit and busy flags, and the row's action.
            CategoryRow(settings, category, category, appearance, canEdit, busy, onClick)
            // Every row, including the last, is followed by a divider indented 16dp from the
            // start.
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = ColorTokens.getDivider(),
            )
        }
        if (canEdit) {
            // The whole row is the click target for adding a category. It is disabled while busy,
            // so a second add cannot start during a pending operation.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clickable(enabled = !busy, onClick = onAddCategory)
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content description is null because the accent-coloured text beside the icon
                // already names the action.
                Icon(
                    imageVector = AppIcons.add(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.getAccent(),
                )
                Text(
                    text = localize("Add category"),
                    color = ColorTokens.getAccent(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }
}

/**
 * Petty cash release form with the amount, a choice between two release modes, reference and note
 * fields, the float balance, and error messages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReleasePettyCashDialogContent(
    response: PettyCashDetailResponse,
    errorMessage: String?,
    releaseFromFloat: Boolean,
    modeState: MutableState<Boolean>,
    referenceState: MutableState<String>,
    noteState: MutableState<String>,
    exceedsFloat: Boolean,
) {
    // The column scrolls vertically, so the whole form stays reachable when the text fields and
    // warnings make it taller than the dialog.
    Column(
        modifier = ScrollSupport.verticalScroll(Modifier, ScrollSupport.rememberState()),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        // The requested amount is formatted as MYR and drawn with the title style, but at display
        // size and line height in bold.
        Text(
            text = CurrencyFormat.format(response.request.amount, "MYR"),
            style = TextStyles.title.copy(
                fontSize = TextStyles.display.fontSize,
                fontWeight = FontWeight.Bold,
                lineHeight = TextStyles.display.lineHeight,
            ),
        )
        Text(
            text = StringResources.get(2131691704),
            color = ColorTokens.getSecondaryInk(),
            style = TextStyles.caption,
        )
        Text(
            text = StringResources.get(2131691688),
            color = ColorTokens.getInk(),
            style = TextStyles.sectionLabel,
        )
        // The two chips are mutually exclusive. Each one's selected state comes from
        // releaseFromFloat, not from modeState, so a tap only shows up once the caller passes a
        // new releaseFromFloat.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Remembered without keys, so both chip actions keep the modeState they first received
            // for as long as this composable stays in place. The two actions differ only in their
            // first argument.
            val selectFirst = remember { PettyCashModeAction(22, modeState) }
            FilterChip(
                selected = releaseFromFloat,
                onClick = selectFirst,
                label = PettyCashDialogContent.firstOptionLabel,
            )
            val selectSecond = remember { PettyCashModeAction(23, modeState) }
            FilterChip(
                selected = !releaseFromFloat,
                onClick = selectSecond,
                label = PettyCashDialogContent.secondOptionLabel,
            )
        }
        // The reference and note fields both write into the caller's MutableState through these
        // remembered updaters. Their values are read back from the same states.
        val onReferenceChange = remember { TextStateUpdate(27, referenceState) }
        OutlinedTextField(
            value = referenceState.value,
            onValueChange = onReferenceChange,
            modifier = Modifier.fillMaxWidth(1f),
            label = PettyCashDialogContent.referenceFieldLabel,
        )
        val onNoteChange = remember { TextStateUpdate(28, noteState) }
        OutlinedTextField(
            value = noteState.value,
            onValueChange = onNoteChange,
            modifier = Modifier.fillMaxWidth(1f),
            label = { ReleaseDetailLabel(releaseFromFloat) },
        )
        // Without a float balance, the balance line and the exceeds-float warning are both left
        // out, even if exceedsFloat is true.
        val floatBalance = response.floatBalance
        if (floatBalance != null) {
            val balance = floatBalance.toDouble()
            // Caption-sized text in the title style, shared by the balance line and the warning so
            // the two lines match.
            val balanceStyle = TextStyles.title.copy(
                fontSize = TextStyles.caption.fontSize,
                fontWeight = TextStyles.caption.fontWeight,
                lineHeight = TextStyles.caption.lineHeight,
            )
            // Fills the format string with the current balance and a fixed 500.0, both formatted
            // as MYR.
            Text(
                text = StringResources.format(
                    2131691686,
                    arrayOf(CurrencyFormat.format(balance, "MYR"), CurrencyFormat.format(500.0, "MYR")),
                ),
                color = ColorTokens.getSecondaryInk(),
                style = balanceStyle,
            )
            // The caller decides whether the float is exceeded. This only shows the warning in
            // critical colour, reusing the formatted balance.
            if (exceedsFloat) {
                Text(
                    text = StringResources.format(2131691689, arrayOf(CurrencyFormat.format(balance, "MYR"))),
                    color = ColorTokens.getCritical(),
                    style = balanceStyle,
                )
            }
        }
        // The error message always comes last in the form, in critical colour, whenever one is
        // passed.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                color = ColorTokens.getCritical(),
                style = TextStyles.caption,
            )
        }
    }
}

/**
 * Secondary and primary buttons that both pass the four form text states to one submit callback.
 */
@Composable
fun DialogActionButtons(
    onSubmit: (String, String, String, String) -> Unit,
    enabled: Boolean,
    firstState: MutableState<String>,
    secondState: MutableState<String>,
    thirdState: MutableState<String>,
    fourthState: MutableState<String>,
    submitting: Boolean,
) {
    Row {
        // Both actions receive the same four states and the same callback, and differ only in
        // their final argument. They are keyed only on onSubmit, so passing new state holders
        // alone does not rebuild them.
        val onSecondary = remember(onSubmit) {
            FormSubmitAction(onSubmit, firstState, secondState, thirdState, fourthState, 0)
        }
        // Both buttons share the one enabled flag, so disabling the form disables the secondary
        // action as well.
        OutlinedButton(
            onClick = onSecondary,
            enabled = enabled,
            colors = AppButtonColors.contentColor(),
            content = ManagementContent.cancelLabel,
        )
        val onPrimary = remember(onSubmit) {
            FormSubmitAction(onSubmit, firstState, secondState, thirdState, fourthState, 1)
        }
        // The button label is built by SubmitLabel, which receives the submitting flag.
        Button(
            onClick = onPrimary,
            enabled = enabled,
            colors = AppButtonColors.default(ColorTokens.getAccent()),
            content = { SubmitLabel(submitting) },
        )
    }
}

/**
 * Read-only summary of generated meeting minutes, followed by buttons to generate, save and
 * preview, each gated by a permission flag.
 */
@Composable
fun MeetingMinutesControls(
    body: MeetingMinutesBody,
    minutes: MeetingMinutes,
    canEdit: Boolean,
    onGenerate: () -> Unit,
    canEditMinutes: Boolean,
    onSave: () -> Unit,
    onPreview: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = StringResources.get(2131695998),
            color = ColorTokens.getInk(),
            style = TextStyles.caption,
        )
        // The empty notice appears above the sections. The banners below are still composed, each
        // with its own field.
        if (body.isEmpty) {
            Text(
                text = StringResources.get(2131692527),
                color = ColorTokens.getSecondaryInk(),
                style = TextStyles.caption,
            )
        }
        MessageBanner(StringResources.get(2131692529), body.opening)
        MessageBanner(StringResources.get(2131692530), body.presentAttendance)
        MessageBanner(StringResources.get(2131692520), body.absentAttendance)
        // The combined attendance summary is a fallback. It shows only when neither the present
        // nor the absent attendance holds non-blank text, so attendance is never listed twice.
        val hasSplitAttendance = !body.presentAttendance.isNullOrBlank() ||
            !body.absentAttendance.isNullOrBlank()
        if (!hasSplitAttendance) {
            MessageBanner(StringResources.get(2131692524), body.attendanceSummary)
        }
        MessageBanner(StringResources.get(2131692531), body.previousMinutesNote)
        // Agenda items with neither content nor an action label are dropped before numbering.
        // Items with only a title are hidden as well.
        val visibleAgendaSummaries = body.agendaSummaries.filter {
            !it.content.isNullOrBlank() || !it.actionLabel.isNullOrBlank()
        }
        // If every agenda item is filtered out, the whole agenda block, including its title, is
        // left out.
        if (visibleAgendaSummaries.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The title is uppercased with Locale.ROOT so the result does not depend on the
                // device's locale rules.
                val agendaTitle = StringResources.get(2131692523).uppercase(Locale.ROOT)
                Text(
                    text = agendaTitle,
                    color = ColorTokens.getInk(),
                    style = TextStyles.sectionLabel,
                )
                // Numbers come from the position in the filtered list, so they stay consecutive.
                // For example, three items with a blank middle one show as 1 and 2.
                visibleAgendaSummaries.forEachIndexed { index, summary ->
                    val header = "${index + 1}. ${summary.title ?: ""}"
                    Text(
                        text = header,
                        style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Content and action label are each drawn only when non-blank, so an item with
                    // just an action label shows its header and that caption.
                    summary.content
                        ?.takeIf { it.isNotBlank() }
                        ?.let { content ->
                            Text(
                                text = content,
                                style = TextStyles.body,
                            )
                        }
                    summary.actionLabel
                        ?.takeIf { it.isNotBlank() }
                        ?.let { actionLabel ->
                            Text(
                                text = actionLabel,
                                color = ColorTokens.getSecondaryInk(),
                                style = TextStyles.caption,
                            )
                        }
                }
            }
        }
        MessageBanner(StringResources.get(2131692526), body.decisionsSummary)
        MessageBanner(StringResources.get(2131692522), body.actionItemsSummary)
        MessageBanner(StringResources.get(2131692525), body.closing)
        MessageBanner(StringResources.get(2131692528), body.nextMeetingNote)
        // Copied into locals so the null-and-blank checks also smart-cast them to non-null strings
        // for the format call.
        val acceptedProposer = minutes.proposerName
        val acceptedSeconder = minutes.seconderName
        // The acceptance line needs all three conditions: the exact status string "accepted" and
        // non-blank proposer and seconder names.
        if (
            minutes.status == "accepted" &&
            !acceptedProposer.isNullOrBlank() &&
            !acceptedSeconder.isNullOrBlank()
        ) {
            val acceptedText = StringResources.format(
                2131692537,
                arrayOf(acceptedProposer, acceptedSeconder),
            )
            Text(
                text = acceptedText,
                color = ColorTokens.getInk(),
                style = TextStyles.caption,
            )
        }
        // Generating depends on canEdit, while saving and previewing depend on canEditMinutes, so
        // a user can hold one permission without the other.
        if (canEdit) {
            Button(
                onClick = onGenerate,
                modifier = Modifier.fillMaxWidth(1f),
                colors = AppButtonColors.default(ColorTokens.getAccent()),
                content = MeetingMinutesContent.generateLabel,
            )
        }
        if (canEditMinutes) {
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth(1f),
                colors = AppButtonColors.default(ColorTokens.getAccent()),
                content = MeetingMinutesContent.saveLabel,
            )
        }
        if (canEditMinutes) {
            TextButton(
                onClick = onPreview,
                modifier = Modifier.fillMaxWidth(1f),
                content = MeetingMinutesContent.previewLabel,
            )
        }
    }
}

/**
 * Card for one newcomer with contact details, follow-up dates and status, plus a follow-up entry
 * form that opens while canReview is true.
 */
@Composable
fun NewcomerRow(
    newcomer: DepartmentNewcomerRow,
    onReview: () -> Unit,
    canReview: Boolean,
    noteState: MutableState<String>,
    detailState: MutableState<String>,
    onSubmit: (String, String, String) -> Unit,
    submitting: Boolean,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = newcomer.fullName,
                modifier = Modifier.weight(1f),
                color = ColorTokens.getInk(),
                style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
            )
            // Pill badge in the top row. Its text depends only on whether reason equals
            // "komsel_referral", and any other value, including null, gets the follow-up wording.
            Box(
                modifier = Modifier
                    .background(ColorTokens.getAccentContainer(), CircleShape)
                    .padding(horizontal = 7.dp, vertical = 3.dp),
            ) {
                val reviewStatus = if (newcomer.reason == "komsel_referral") {
                    localize("Needs a Komsel")
                } else {
                    localize("Assigned for follow-up")
                }
                Text(
                    text = reviewStatus,
                    color = ColorTokens.getAccent(),
                    style = TextStyles.caption.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        val nextFollowUpDate = newcomer.nextFollowUpDate
        // Only values with at least ten characters are compared, and only their first ten
        // characters, the yyyy-MM-dd part. The comparison is strict, so a follow-up dated today is
        // not flagged.
        if (nextFollowUpDate != null && nextFollowUpDate.length >= 10) {
            // ISO dates order correctly as plain strings
            if (nextFollowUpDate.take(10) < LocalDate.now().toString()) {
                Text(
                    text = localize("Follow-up due"),
                    color = ColorTokens.getCritical(),
                    style = TextStyles.caption.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
        val phone = newcomer.phone
        // Phone and address each appear only when they hold non-blank text. A missing one leaves
        // no empty line.
        if (phone != null && !phone.isBlank()) {
            Text(
                text = phone,
                color = ColorTokens.getSecondaryInk(),
                style = TextStyles.caption,
            )
        }
        val address = newcomer.address
        if (address != null && !address.isBlank()) {
            Text(
                text = address,
                color = ColorTokens.getSecondaryInk(),
                style = TextStyles.caption,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the exact journeyStatus "first_time" counts as visiting, and any other value
            // shows as worshipping regularly. The same check decides below whether the extra
            // submit button appears.
            val journeyStatus = if (newcomer.journeyStatus == "first_time") {
                localize("Visiting")
            } else {
                localize("Worshipping regularly")
            }
            Text(
                text = journeyStatus,
                color = ColorTokens.getSecondaryInk(),
                style = TextStyles.caption,
            )
            // take(10) keeps the first ten characters of createdAt, or the whole string if it is
            // shorter.
            val sinceText = "Since ${newcomer.createdAt.take(10)}"
            Text(
                text = localizeDescription(sinceText),
                color = ColorTokens.getInk(),
                style = TextStyles.caption,
            )
        }
        val lastFollowUpAt = newcomer.lastFollowUpAt
        if (lastFollowUpAt != null && !lastFollowUpAt.isBlank()) {
            val lastFollowUpText = "Last follow-up ${lastFollowUpAt.take(10)}"
            Text(
                text = localizeDescription(lastFollowUpText),
                color = ColorTokens.getInk(),
                style = TextStyles.caption,
            )
        }
        // Unlike the overdue check, this line shows the full next follow-up string untrimmed, and
        // for any non-blank value of any length.
        if (nextFollowUpDate != null && !nextFollowUpDate.isBlank()) {
            val nextFollowUpText = "Next $nextFollowUpDate"
            Text(
                text = localizeDescription(nextFollowUpText),
                color = ColorTokens.getInk(),
                style = TextStyles.caption,
            )
        }
        // The review button always shows. Its label follows canReview, and the caller decides what
        // onReview changes.
        OutlinedButton(
            onClick = onReview,
            content = { ReviewToggleLabel(canReview) },
        )
        // The presets, both text fields and the submit buttons exist only while canReview is true.
        if (canReview) {
            Text(
                text = localize("Quick presets"),
                color = ColorTokens.getInk(),
                style = TextStyles.caption.copy(fontWeight = FontWeight.Bold),
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                for (preset in FollowUpPresets.PRESETS) {
                    Box(
                        modifier = Modifier
                            .background(ColorTokens.getChipBackground(), CircleShape)
                            .padding(horizontal = 8.dp, vertical = 5.dp),
                    ) {
                        // Each preset chip gets its own action, keyed on the note state and the
                        // preset, and all chips act on the same note state.
                        val onClick = remember(noteState, preset) { ToggleAction(preset, noteState, 10) }
                        OutlinedButton(
                            onClick = onClick,
                            contentPadding = PaddingValues(0.dp),
                            content = { PresetChipLabel(preset) },
                        )
                    }
                }
            }
            // The note and detail fields each write through a remembered callback tied to their
            // own state. The detail field is limited to one line.
            val onNoteChange = remember(noteState) { FollowUpCallback(7, noteState) }
            OutlinedTextField(
                value = noteState.value,
                onValueChange = onNoteChange,
                modifier = Modifier.fillMaxWidth(1f),
                label = EventPreferenceKeys.noteLabel,
            )
            val onDetailChange = remember(detailState) { FollowUpCallback(8, detailState) }
            OutlinedTextField(
                value = detailState.value,
                onValueChange = onDetailChange,
                modifier = Modifier.fillMaxWidth(1f),
                label = EventPreferenceKeys.detailLabel,
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The extra submit action is offered only for first-time newcomers. The other
                // submit button below is always present in this section.
                if (newcomer.journeyStatus == "first_time") {
                    // Both submit actions receive the same callback and text states, and differ
                    // only in their final argument. Both are disabled while submitting, to block
                    // duplicate submissions.
                    val onFirstTimeSubmit = remember(onSubmit, noteState, detailState) {
                        FollowUpSubmitAction(onSubmit, noteState, detailState, 0)
                    }
                    Button(
                        onClick = onFirstTimeSubmit,
                        enabled = !submitting,
                        colors = AppButtonColors.default(ColorTokens.getAccent()),
                        content = EventPreferenceKeys.firstTimeSubmitContent,
                    )
                }
                val onFollowUpSubmit = remember(onSubmit, noteState, detailState) {
                    FollowUpSubmitAction(onSubmit, noteState, detailState, 1)
                }
                OutlinedButton(
                    onClick = onFollowUpSubmit,
                    enabled = !submitting,
                    colors = AppButtonColors.contentColor(),
                    content = EventPreferenceKeys.submitContent,
                )
            }
        }
    }
}

/**
 * Form for choosing which statement column supplies each field, plus checkboxes for date order and
 * amount sign.
 */
@Composable
fun StatementColumnMappingContent(
    headers: List<String>,
    mapping: ColumnMapping,
    onMappingChange: (ColumnMapping) -> Unit,
    dayFirst: Boolean,
    onDayFirstChange: (Boolean) -> Unit,
    spendingPositive: Boolean,
    onSpendingPositiveChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
    ) {
        // Each picker's updater is built from the current mapping and a field index from 0 to 4.
        // Keying on mapping rebuilds it after every change, so the next edit starts from the
        // latest mapping rather than a stale one.
        val onDateChange = remember(onMappingChange, mapping) { ColumnMappingUpdate(onMappingChange, mapping, 0) }
        // Every picker gets the same header list, and shows the column currently chosen for its
        // field.
        ColumnMappingPicker("Date", headers, mapping.dateColumn, onDateChange)
        val onDescriptionChange =
            remember(onMappingChange, mapping) { ColumnMappingUpdate(onMappingChange, mapping, 1) }
        ColumnMappingPicker("Description", headers, mapping.descriptionColumn, onDescriptionChange)
        val onDebitChange = remember(onMappingChange, mapping) { ColumnMappingUpdate(onMappingChange, mapping, 2) }
        ColumnMappingPicker("Money out (debit)", headers, mapping.debitColumn, onDebitChange)
        val onCreditChange = remember(onMappingChange, mapping) { ColumnMappingUpdate(onMappingChange, mapping, 3) }
        ColumnMappingPicker("Money in (credit)", headers, mapping.creditColumn, onCreditChange)
        val onAmountChange = remember(onMappingChange, mapping) { ColumnMappingUpdate(onMappingChange, mapping, 4) }
        ColumnMappingPicker("Single amount column", headers, mapping.amountColumn, onAmountChange)
        HorizontalDivider(color = ColorTokens.getDivider())
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = localize("Dates are day/month/year"),
                style = TextStyles.body,
            )
            // The checkbox only reports the new value through onDayFirstChange. Its checked state
            // changes once the caller passes a new dayFirst.
            Checkbox(checked = dayFirst, onCheckedChange = onDayFirstChange)
        }
        // The sign option only matters when there is no separate debit/credit column
        if (mapping.debitColumn == null && mapping.creditColumn == null) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localize("Positive amounts are spending (credit card statements)"),
                    modifier = Modifier.weight(1f),
                    style = TextStyles.body,
                )
                Checkbox(checked = spendingPositive, onCheckedChange = onSpendingPositiveChange)
            }
        }
    }
}
