/*
 * Renders one department budget line: its title and amount, a category and classification summary,
 * a quantity-by-unit-cost breakdown, a comparison row, an amendment or justification, the budget
 * code, and the linked takwim item. All mutable state comes from the caller. The component reads
 * budgetState, loadingState and takwimItemsState, and hands the takwim states to
 * actionContinuation from the edit button. Because the takwim label falls back to a lookup in
 * takwimItemsState, it can appear only after that list has loaded.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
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
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjTakwim
import com.melvaza.churchos.ministry.model.ApYearBudget
import com.melvaza.churchos.ministry.model.BudgetCompare
import com.melvaza.churchos.network.APIClient
import app.ui.AppButtons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import ministry.ui.CompareRow

/**
 * The edit button appears only when canEdit is true, and it is disabled while loadingState is
 * true.
 */
@Composable
private fun BudgetLineItemContent(
    line: BjDeptDetail.Line,
    codeRows: Map<String, BudgetCompare.CodeRow>,
    amendment: BudgetCompare.Amendment?,
    budgetState: MutableState<ApYearBudget?>,
    canEdit: Boolean,
    scope: kotlinx.coroutines.CoroutineScope,
    takwimLoadingState: MutableState<Boolean>,
    apiClient: APIClient,
    cycle: BjCycle?,
    takwimItemsState: MutableState<List<BjTakwim.Item>?>,
    loadingState: MutableState<Boolean>,
    selectedTakwimState: MutableState<BjTakwim.Item?>
) {
    Column(verticalArrangement = Arrangement.spacedBy(3.dp), horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                line.title,
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f)
            )
            Text(formatCents(line.amountCents), style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold))
        }
        // Joins the category and the classification label with " · " and drops blank parts.
        // Category "Ops" with "ONE_OFF" gives "Ops · " plus the one-off label. An unknown
        // classification maps to "", so only the category shows. If both parts are blank, an empty
        // Text is still drawn.
        val detail = listOf(
            line.category,
            when (line.classification) {
                "EXISTING_POLICY" -> stringResource(R.string.bj_cls_existing)
                "NEW_POLICY" -> stringResource(R.string.bj_cls_new)
                "ONE_OFF" -> stringResource(R.string.bj_cls_oneoff)
                else -> ""
            }
        ).filter { !it.isBlank() }.joinToString(" · ")
        Text(detail, style = TextStyles.counterStyle, color = ColorTokens.inkSoft)
        // The breakdown string receives quantity, unit cost and total as format arguments, and the
        // unit cost and total are formatted from cents.
        Text(
            stringResource(
                R.string.bj_line_breakdown,
                line.quantity,
                formatCents(line.unitCostCents),
                formatCents(line.amountCents)
            ),
            style = TextStyles.counterStyle,
            color = ColorTokens.inkSoft
        )
        // The lookup key is built from the budget code and line id. A missing entry passes null,
        // and year and usedAsOf stay null until budgetState has a value.
        CompareRow(
            codeRows[BudgetCompare.keyOf(line.budgetCode, line.id)],
            budgetState.value?.year,
            budgetState.value?.usedAsOf
        )
        // An amendment takes precedence, so a non-blank justification is hidden whenever an
        // amendment exists. The reason line appears only when the reason is non-null.
        when {
            amendment != null -> {
                StatusChip("warn", stringResource(R.string.bj_amended_chip))
                amendment.reason?.let {
                    Text(
                        stringResource(R.string.bj_amendment_reason_line, it),
                        style = TextStyles.counterStyle
                    )
                }
            }

            !line.justification.isNullOrBlank() ->
                Text(line.justification, style = TextStyles.counterStyle)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A line with a null or blank budget code shows a warning chip instead of the code
            // text.
            if (!line.budgetCode.isNullOrBlank()) {
                Text(
                    stringResource(R.string.bj_line_budget_code, line.budgetCode),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold)
                )
            } else {
                StatusChip("warn", stringResource(R.string.bj_line_no_match))
            }
            // The weighted spacer pushes the edit button to the row's trailing edge.
            Spacer(Modifier.weight(1f))
            if (canEdit) {
                val buttonColors = AppButtons.primaryColors()
                Button(
                    onClick = remember(scope, takwimLoadingState, apiClient, cycle, takwimItemsState, line) {
                        actionContinuation(
                            scope,
                            apiClient,
                            cycle,
                            line,
                            takwimLoadingState,
                            takwimItemsState,
                            selectedTakwimState
                        )
                    },
                    enabled = !loadingState.value,
                    colors = buttonColors
                ) {
                    Text(stringResource(R.string.bj_line_set_rows))
                }
            }
        }
        // Prefers the title of the takwim item embedded in the line. Otherwise it searches the
        // loaded takwim list by takwimItemId. If neither matches, or the list is still null, the
        // row is skipped.
        val takwimTitle = line.takwimItem?.title
            ?: takwimItemsState.value?.firstOrNull { it.id == line.takwimItemId }?.title
        if (takwimTitle != null) {
            Text(
                stringResource(R.string.bj_line_takwim, takwimTitle),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft
            )
        }
    }
}
