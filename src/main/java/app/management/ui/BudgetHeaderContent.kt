/*
 * Renders the header block for one budget: a title row with the budget year and a status chip,
 * then a revision and count line, a fixed mapping note, an optional warning about uncoded lines
 * taken from the report state, and notice lines built from the title and description states. The
 * three state holders are only read here, so the header recomposes whenever any of them changes.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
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
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjMasterReport

@Composable
private fun BudgetHeaderContent(
    budget: BjMasterBudget,
    reportDate: Long,
    count: Int,
    report: MutableState<BjMasterReport?>,
    title: MutableState<String>,
    description: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.budget_total_year, budget.budgetYear), modifier = Modifier.weight(1f), style = TextStyles.headingStyle)
            // Only the exact status "DRAFT" gets the empty tone; every other status value,
            // including unknown ones, is shown with the "good" tone.
            statusChip(text = statusLabel(budget.status), tone = if (budget.status == "DRAFT") "" else "good")
        }
        Text(text = stringResource(R.string.budget_header_total_revenue, budget.currentRevisionNumber, formatCents(reportDate), count), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
        Text(text = stringResource(R.string.budget_header_mapping_note), color = ColorTokens.getInkFaint(), style = TextStyles.counterStyle)
        // The warning appears only when a report is loaded and its uncoded count is above zero; a
        // null report, a null count or 0 skip it, while a count of 3 shows the warning with 3.
        report.value?.uncodedLineCount?.takeIf { it > 0 }?.let { count ->
            Text(text = stringResource(R.string.budget_uncoded_warning, count), color = ColorTokens.getWarning(), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold))
        }
        noticeLines(title = title.value, description = description.value)
    }
}
