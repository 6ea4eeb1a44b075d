/*
 * Renders a yearly budget summary card and, separately, a submit button for it.
 * BudgetSummaryContent stacks a heading, a subtitle row that joins the title and prepared date,
 * the proposed total, the previous amount, the change with its percentage, and optional used and
 * income rows. Label text comes from infoObject through formatLabel, and amounts come from
 * BdSummary through BajetDoc formatters. BudgetSummaryActionContent shares no state with the card;
 * it only calls onSubmit with year, and its enabled flag depends on host, isPreview and canEdit.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.actionButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdSummary
import com.melvaza.churchos.ministry.model.BudgetCompare
import kotlinx.serialization.json.JsonObject

/**
 * Reads only its parameters, so the card recomposes whenever the caller passes a new summary,
 * label object or year; selectedYear feeds only the used and income rows.
 */
@Composable
fun BudgetSummaryContent(
    year: Int,
    section: BdFigureHeads,
    summary: BdSummary,
    infoObject: JsonObject,
    title: String,
    preparedDate: String?,
    isPreview: Boolean,
    canEdit: Boolean,
    selectedYear: Int?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            formatLabel(infoObject, "summaryTitle", "year" to year),
            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Missing parts drop out before the join. A blank title or an empty date string leaves
            // the other part alone with no separator, and if both are missing the subtitle is an
            // empty string.
            val sub = listOfNotNull(
                title.takeIf { it.isNotBlank() },
                BajetDoc.date(BudgetCompare.malaysiaDay(preparedDate), isPreview)
                    .takeIf { it.isNotEmpty() }
                    ?.let { formatLabel(infoObject, "preparedOn", "date" to it) },
            ).joinToString(" · ")
            Text(
                sub,
                modifier = Modifier.weight(1f),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft,
            )
            DraftWarning(infoObject, canEdit)
        }
        HorizontalDivider(color = ColorTokens.line)
        // The label carries the weight and the amount is end-aligned, so the proposed total sits
        // at the right edge.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                formatLabel(infoObject, "totalBudget", "year" to year),
                modifier = Modifier.weight(1f),
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                BajetDoc.money(summary.proposedCents),
                textAlign = TextAlign.End,
                style = TextStyles.bodyStrongStyle,
            )
        }
        LabeledValueRow(
            section.previousLabel,
            BajetDoc.money(summary.previousCents),
        )
        // The change amount is formatted with a second argument of true, which the other amounts
        // omit, and summary.percent is shown as its subtitle.
        LabeledValueRow(
            formatLabel(infoObject, "change"),
            BajetDoc.money(summary.differenceCents, true),
            subtitle = BajetDoc.percent(summary.percent),
        )
        // The used and income rows appear only when the summary carries them. The used subtitle is
        // also left out when percentOfPrevious is null.
        summary.used?.let { used ->
            LabeledValueRow(
                BajetDoc.usedLabel(infoObject, selectedYear, used.asOf, isPreview),
                BajetDoc.money(used.cents),
                subtitle = used.percentOfPrevious?.let {
                    formatLabel(
                        infoObject,
                        "usedOf",
                        "percent" to BajetDoc.percent(it.toDouble(), false),
                        "year" to selectedYear,
                    )
                },
            )
        }
        summary.income?.let { income ->
            LabeledValueRow(
                BajetDoc.incomeLabel(infoObject, selectedYear, income.asOf, isPreview),
                BajetDoc.money(income.cents),
            )
        }
    }
}

@Composable
fun BudgetSummaryActionContent(
    host: List<Any?>,
    isPreview: Boolean,
    canEdit: Boolean,
    onSubmit: (Int) -> Unit,
    year: Int,
    formState: MutableState<Any?>,
    noteState: MutableState<Any?>,
    messageState: MutableState<Any?>,
    resultState: MutableState<Any?>,
) {
    val colors = actionButtonColors()
    // Only available in preview with items present and not while editing.
    val enabled = host.isNotEmpty() && isPreview && !canEdit
    // The handler is rebuilt whenever any key changes, so a new onSubmit or year never leaves the
    // button calling with an old value.
    val onClick = remember(onSubmit, year, host, formState, noteState, messageState, resultState) {
        { onSubmit(year) }
    }
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = colors,
    ) {
        Text("")
    }
}
