/*
 * Two Compose forms whose fields read and write state owned by the caller. SplitDraftEditorContent
 * edits one line of a split list: it shows a numbered header, and a remove button when enough
 * lines exist. Below that are an amount field, a fund menu, and either a category menu or an
 * outcome menu. Every change to a line replaces that line's element in the shared
 * SnapshotStateList with a copy. SplitDraftOutcomesContent is a scrollable form for a title or
 * details, amount, budget switch, outcome and notes, each bound to its own MutableState.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.SplitDraft
import com.melvaza.churchos.ministry.model.AnnualBudgetCategoryFull
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import app.finance.api.SplitDestinationRules
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Renders the split line at index in splits. draft is expected to be that line's current value.
 * Only whether selectionState.value is null is used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SplitDraftEditorContent(
    draft: SplitDraft,
    index: Int,
    showOutcomes: Boolean,
    categoryOptions: List<AnnualBudgetCategoryFull>,
    splits: SnapshotStateList<SplitDraft>,
    selectionState: MutableState<*>,
    expandedState: MutableState<Boolean>,
    categoryExpandedState: MutableState<Boolean>,
    outcomes: List<String>
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.receipt_split_line_n, index + 1),
                color = ColorTokens.titleText(),
                style = TextStyles.bodyStrongStyle
            )
            // With a selection present one line may remain, otherwise at least two
            if (splits.size > (if (selectionState.value != null) 1 else 2)) {
                IconButton(
                    onClick = remember(index) {
                        {
                            // The bounds check makes a click whose index is no longer in the list
                            // do nothing rather than throw.
                            if (index in splits.indices) splits.removeAt(index)
                        }
                    },
                    modifier = Modifier.size(24.dp)
                ) { Text("\u2212") }
            }
        }
        // Edits the amount by copying the current element at index, leaving the line's other
        // fields as they were.
        OutlinedTextField(
            value = draft.amountText,
            onValueChange = remember(index, draft) {
                { s: String ->
                    splits[index] = splits[index].copy(amountText = s)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Amount") },
            singleLine = true
        )
        // The fund menu's open state lives in expandedState, so it survives recomposition and is
        // shared with whatever else holds that state.
        ExposedDropdownMenuBox(
            expanded = expandedState.value,
            onExpandedChange = remember {
                { expanded: Boolean -> expandedState.value = expanded }
            }
        ) {
            SplitFundMenu(draft, expandedState, index, splits)
        }
        // There are three cases: outcomes shown with categories gives the category menu, outcomes
        // shown without categories gives the outcome menu, and outcomes hidden shows neither. Both
        // menus use the same categoryExpandedState.
        if (showOutcomes && categoryOptions.isNotEmpty()) {
            // This is computed from the line's category and subcategory on each recomposition. It
            // feeds both the category menu and the destination line below.
            val needsDestination = SplitDestinationRules.requiresDestination(draft.category, draft.subcategory)
            ExposedDropdownMenuBox(
                expanded = categoryExpandedState.value,
                onExpandedChange = remember {
                    { expanded: Boolean -> categoryExpandedState.value = expanded }
                }
            ) {
                SplitCategoryMenu(draft, needsDestination, categoryExpandedState, categoryOptions, index, splits)
            }
            // The destination line appears only when a destination is needed and one has been
            // typed, even if it is empty.
            if (needsDestination && draft.typedDestination != null) {
                // After trimming, an empty value is shown as an em dash; for example "  " becomes
                // "—" and " Hall A " becomes "Hall A".
                val disp = draft.typedDestination?.trim().orEmpty().ifEmpty { "\u2014" }
                Text(
                    text = stringResource(R.string.receipt_next_destination_label_fmt, disp),
                    color = ColorTokens.mutedText(),
                    style = TextStyles.tinyStyle
                )
            }
        } else if (showOutcomes) {
            ExposedDropdownMenuBox(
                expanded = categoryExpandedState.value,
                onExpandedChange = remember {
                    { expanded: Boolean -> categoryExpandedState.value = expanded }
                }
            ) {
                SplitOutcomeMenu(draft, categoryExpandedState, outcomes, index, splits)
            }
        }
    }
}

/**
 * Lays out the fields in a scrolling column. isValid and labelArgument are computed by the caller
 * and only displayed here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SplitDraftOutcomesContent(
    detailsState: MutableState<String>,
    titleState: MutableState<String>,
    isValid: Boolean,
    amountState: MutableState<String>,
    notesState: MutableState<String>,
    showDetailsState: MutableState<Boolean>,
    labelArgument: Int,
    switchState: MutableState<Boolean>,
    outcomeState: MutableState<String>
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The two chips act as a toggle over one boolean: false selects Title and true selects
        // Details.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            FilterChip(
                selected = !showDetailsState.value,
                onClick = remember(showDetailsState) {
                    { showDetailsState.value = false }
                },
                label = { Text("Title") }
            )
            FilterChip(
                selected = showDetailsState.value,
                onClick = remember(showDetailsState) {
                    { showDetailsState.value = true }
                },
                label = { Text("Details") }
            )
        }
        // Only the chosen field is shown, but both states keep their text, so switching back
        // restores what was typed.
        if (showDetailsState.value) {
            OutlinedTextField(
                value = detailsState.value,
                onValueChange = remember(detailsState) {
                    { s: String -> detailsState.value = s }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Details") },
                minLines = 3
            )
        } else {
            OutlinedTextField(
                value = titleState.value,
                onValueChange = remember(titleState) {
                    { s: String -> titleState.value = s }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") },
                singleLine = true
            )
        }
        // The label is labelArgument printed as a number, and the field is marked as an error
        // whenever isValid is false.
        OutlinedTextField(
            value = amountState.value,
            onValueChange = remember(amountState) {
                { s: String -> amountState.value = s }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(labelArgument.toString()) },
            isError = !isValid,
            singleLine = true
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.include_in_budget),
                modifier = Modifier.weight(1f)
            )
            // The switch only flips switchState; nothing here reacts to its value.
            Switch(
                checked = switchState.value,
                onCheckedChange = remember(switchState) {
                    { checked: Boolean -> switchState.value = checked }
                }
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // There is one chip per entry in AnnualBudgetRules.outcomes, selected when its text
            // equals outcomeState. Tapping the selected chip again keeps it selected, so there is
            // no way to clear it here.
            for (outcome in AnnualBudgetRules.outcomes) {
                FilterChip(
                    selected = outcomeState.value == outcome,
                    onClick = remember(outcomeState, outcome) {
                        { outcomeState.value = outcome }
                    },
                    label = { Text(outcome) }
                )
            }
        }
        // Notes are stored untrimmed, exactly as typed.
        OutlinedTextField(
            value = notesState.value,
            onValueChange = remember(notesState) {
                { s: String -> notesState.value = s }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Notes") },
            minLines = 3
        )
    }
}
