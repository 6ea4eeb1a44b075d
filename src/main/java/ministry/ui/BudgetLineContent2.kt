/*
 * Draws one budget line as a column: a header with the code, the title and either the amount or an
 * inline text field, then a pill row, the comparison section for the line, badges, a justification
 * or warning note, the editor for the carried figure, and remove and split buttons. The caller
 * owns all state. The function reads the passed values and the MutableState holders, and writes
 * edits back into those holders or reports them through the callbacks. Whether the line is
 * expanded and whether it has a carried figure decide which branches appear, so each combination
 * shows a different set of controls.
 */
package ministry.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApYearBudget
import com.melvaza.churchos.ministry.model.BudgetCompare
import app.ui.editIcon
import app.ui.quietButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * The opt-in is needed for FlowRow, which holds the badges. When canAddCarried is false, the
 * header shows the plain amount and no remove or split buttons appear, whether or not the line has
 * a carried figure.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BudgetLineContent(
    line: ApBudgetLine,
    rowsByKey: LinkedHashMap<String, BudgetCompare.CodeRow>,
    budget: ApYearBudget?,
    carried: AnnualBudgetRules.Carried?,
    showDetail: Boolean,
    isExpanded: Boolean,
    flaggedIds: Set<String>,
    typedAmount: String,
    isReadOnly: Boolean,
    draftNote: String?,
    yearText: MutableState<String>,
    amountText: MutableState<String>,
    overrideChecked: MutableState<Boolean>,
    justificationState: MutableState<TextFieldValue>,
    reasonState: MutableState<String>,
    onEdit: (ApBudgetLine, Long) -> Unit,
    onDismiss: (ApBudgetLine?) -> Unit,
    canAddCarried: Boolean,
    onDeleteClick: (ApBudgetLine) -> Unit,
    onSplitClick: (ApBudgetLine) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Code and title on the left; the amount, or its in-place editor while expanded, on the right.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Null parts are dropped before joining. For example, code "A1" with a null title
            // gives just "A1", with no separator.
            Text(
                listOfNotNull(line.budgetCode, line.title).joinToString(" · "),
                modifier = Modifier.weight(1f),
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
            )

            if (isExpanded) {
                // The requester and the effect exist only while the expanded branch is composed.
                // Collapsing the line drops them, so expanding it again asks for focus once more.
                val focusRequester = remember { FocusRequester() }
                // Focus the amount field as soon as it appears.
                LaunchedEffect(Unit) { focusRequester.requestFocus() }

                // The field edits justificationState, but its error flag comes from the
                // typedAmount parameter. It is red exactly when BudgetCompare.typedCents cannot
                // read that string.
                OutlinedTextField(
                    value = justificationState.value,
                    onValueChange = { justificationState.value = it },
                    modifier = Modifier.width(136.dp).focusRequester(focusRequester),
                    enabled = !isReadOnly,
                    textStyle = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End),
                    isError = BudgetCompare.typedCents(typedAmount) == null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
            } else if (carried != null && canAddCarried) {
                // A line with a carried figure opens its editor from the amount.
                Row(
                    modifier = Modifier.clickable(enabled = !isReadOnly) { onDismiss(line) }.padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Tapping this row calls onDismiss with the line, and that path opens the
                    // editor. Further down, the same callback receives null to cancel the edit.
                    // The tap is disabled in read-only mode.
                    Text(formatCents(line.amountCents), color = ColorTokens.accent, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
                    Icon(editIcon, contentDescription = stringResource(R.string.fin_edit), modifier = Modifier.size(14.dp), tint = ColorTokens.accent)
                }
            } else {
                Text(formatCents(line.amountCents), style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
            }
        }

        // Only these two expense types get a pill. Any other value, including null, yields null,
        // and the join below drops it.
        val expenseTypePill = when (line.expenseType) {
            "PEMBANGUNAN" -> stringResource(R.string.smn_fin_expense_pembangunan)
            "MENGURUS" -> stringResource(R.string.smn_fin_expense_mengurus)
            else -> null
        }

        // Unlike the expense type, this value always yields a pill: any classification other than
        // the two named ones, null included, is shown as the previous-policy kind.
        val kindPill = when (line.classification) {
            "NEW_POLICY" -> stringResource(R.string.smn_fin_kind_new_policy)
            "ONE_OFF" -> stringResource(R.string.smn_fin_kind_one_off)
            else -> stringResource(R.string.smn_fin_kind_previous)
        }

        // For example, a one-off line of type MENGURUS with a null category shows two pills joined
        // by " · ".
        Text(
            listOfNotNull(kindPill, expenseTypePill, line.category).joinToString(" · "),
            color = ColorTokens.inkSoft, style = TextStyles.counterStyle,
        )

        // The key has to be built the same way the rows were keyed, or no line finds its row.
        val row = rowsByKey[BudgetCompare.keyOf(line.budgetCode, line.id)]
        // The row may be null when no entry matches the key. Year and usedAsOf are null when no
        // budget is given.
        BudgetCompareSection(row, budget?.year, budget?.usedAsOf)

        // Badges for carried lines and lines prepared on someone's behalf.
        if (carried != null || line.preparedOnBehalf) {
            // This row appears only when there is something to badge: a carried figure or the
            // prepared-on-behalf flag.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                BudgetLineBadges(carried, showDetail, line)
            }
        }

        if (carried != null) {
            // The carried summary is hidden while expanded, because the editor below then shows
            // those figures. A null justification is passed as an empty string so the format
            // argument is always present.
            if (showDetail && !isExpanded) {
                Text(
                    stringResource(
                        R.string.smn_fin_this_year, carried.year,
                        formatCents(carried.amountCents), formatCents(line.amountCents), line.justification ?: "",
                    ),
                    color = ColorTokens.inkSoft, style = TextStyles.counterStyle,
                )
            }
        } else {
            // Lines without a carried figure: their justification, or a note when the line is flagged.
            if (!line.justification.isNullOrBlank()) {
                // A non-blank justification takes precedence. The flagged warning below shows only
                // for lines without a carried figure that have no justification and whose id is in
                // flaggedIds.
                Text(line.justification, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
            } else if (line.id in flaggedIds) {
                Text(
                    stringResource(R.string.smn_fin_flag_not_carried),
                    color = ColorTokens.warning,
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }

        // Editor for the carried figure while the line is expanded.
        if (isExpanded && carried != null) {
            // The reason and difference text are stored in yearText and amountText, in that order.
            // A confirmed amount goes to onEdit together with this line, and a cancel calls
            // onDismiss with null.
            BudgetLineFields(
                line = line,
                carried = carried,
                typedAmount = typedAmount,
                reason = yearText.value,
                differenceJustification = amountText.value,
                overrideChecked = overrideChecked.value,
                isReadOnly = isReadOnly,
                draftNote = draftNote,
                onValueChange = { reason, differenceJustification ->
                    yearText.value = reason
                    amountText.value = differenceJustification
                },
                onReasonChange = { reasonState.value = it },
                onAmountEdit = { onEdit(line, it) },
                onAmountCancel = { onDismiss(null) },
            )
        }

        // Remove and split actions for lines without a carried figure.
        if (canAddCarried && carried == null) {
            // Both buttons pass this line to their callbacks and are disabled in read-only mode.
            // The weighted spacer pushes split to the far edge, away from remove.
            Row {
                OutlinedButton(onClick = { onDeleteClick(line) }, enabled = !isReadOnly, colors = quietButtonColors()) {
                    Text(stringResource(R.string.smn_fin_remove_line))
                }

                Spacer(Modifier.weight(1f))

                OutlinedButton(onClick = { onSplitClick(line) }, enabled = !isReadOnly, colors = quietButtonColors()) {
                    Text(stringResource(R.string.smn_fin_split))
                }
            }
        }
    }
}
