/*
 * Builds the finance summary header: three equal-width cards for income, expenses and net surplus,
 * then a caption for the selected month. The caption depends on the amounts not on the statement.
 * PaperAmountRow lays out one row of a paper form inside a caller's Row. It binds its label into
 * the shared two-argument change callback, so one handler can tell the rows apart.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FinanceNotOnStatement
import app.finance.ui4.InfoCard
import app.finance.ui4.StringResources
import app.finance.ui4.formatCurrency
import app.ui.StringResourceIds
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Row of income, expense and net surplus cards, followed by a note on the amounts
 * not on the statement for the selected month.
 */
@Composable
internal fun LazyItemScope.FinanceSummaryHeader(
    selectedYear: State<String>,
    totalIncome: State<Double>,
    totalExpenses: State<Double>,
    netSurplus: Double,
    notOnStatement: State<FinanceNotOnStatement?>,
) {
    // Each card takes weight(1f), so the three split the row width equally after the fixed card
    // spacing.
    Row(
        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.cardSpacing),
        modifier = Modifier.fillMaxWidth()
    ) {
        InfoCard(
            label = StringResourceIds.formatIntegerString("TOTAL INCOME"),
            value = formatCurrency(totalIncome.value, "MYR"),
            valueColor = ColorTokens.income(),
            modifier = Modifier.weight(1f)
        )
        InfoCard(
            label = StringResourceIds.formatIntegerString("TOTAL EXPENSES"),
            value = formatCurrency(totalExpenses.value, "MYR"),
            valueColor = ColorTokens.expense(),
            modifier = Modifier.weight(1f)
        )
        // Zero counts as a surplus. A net of -0.01 switches the color to the deficit token.
        InfoCard(
            label = StringResourceIds.formatIntegerString("NET SURPLUS"),
            value = formatCurrency(netSurplus, "MYR"),
            valueColor = if (netSurplus >= 0) ColorTokens.surplus() else ColorTokens.deficit(),
            modifier = Modifier.weight(1f)
        )
    }

    // These values are read inside composition, so a change to the year or to the not-on-statement
    // item recomposes the header.
    val selected = selectedYear.value
    val item = notOnStatement.value
    val monthLabel = MonthYearFormatter.formatMonthYear(selected)

    val varianceText = when {
        // When the year text gives no month label, the caption is skipped entirely.
        monthLabel == null -> null
        // The first matching branch wins. Negative amounts count as nothing here, so income -5.0
        // with expense -3.0 still reads as consistent.
        item == null || (item.expense <= 0.0 && item.income <= 0.0) ->
            StringResources.format(
                R.string.label_month_consistent,
                arrayOf<Any>(monthLabel)
            )
        // A variance caption is shown only when both sides are strictly positive, for example
        // expense 50.0 and income 120.0.
        item.income > 0.0 && item.expense > 0.0 ->
            StringResources.format(
                R.string.label_month_expense_income_variance,
                arrayOf<Any>(monthLabel, formatCurrency(item.expense, "MYR"), formatCurrency(item.income, "MYR"))
            )
        // This branch is reached only when expense is at most zero. For example, income 120.0 with
        // expense 0.0 shows the income-unmatched text.
        item.income > 0.0 ->
            StringResources.format(
                R.string.label_month_income_unmatched,
                arrayOf<Any>(monthLabel, formatCurrency(item.income, "MYR"))
            )
        else ->
            StringResources.format(
                R.string.label_month_expense_unmatched,
                arrayOf<Any>(monthLabel, formatCurrency(item.expense, "MYR"))
            )
    }
    if (varianceText != null) {
        Text(
            text = varianceText,
            style = TextStyles.caption,
            color = ColorTokens.textSecondary(),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

/**
 * Cells of one paper row: the label, an editable text for it and the amount.
 */
@Composable
internal fun RowScope.PaperAmountRow(
    label: String,
    value: String,
    onValueChange: (String, String) -> Unit,
    widths: PaperColumnWidths,
    amount: Double,
) {
    PaperText(text = label, size = 9.5f, modifier = Modifier.weight(1f), bold = true)
    // Keying remember on the callback and the label keeps the same wrapper lambda across
    // recompositions. A new wrapper is made only when either key changes. The wrapper passes the
    // label as the first argument so the handler knows which row was edited.
    val onChange = remember(onValueChange, label) { { text: String -> onValueChange(label, text) } }
    // The field's width is 45 multiples of widths.unit, and it is fixed at three lines, so every
    // row has the same height.
    PaperTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.width(45 * widths.unit),
        minLines = 3,
        maxLines = 3,
        compact = true
    )
    // The amount is right-aligned in monospace on a single line, so figures in stacked rows line
    // up by digit.
    PaperText(
        text = formatCurrency(amount, "MYR"),
        size = 9.5f,
        modifier = Modifier.width(widths.amount),
        monospace = true,
        textAlign = TextAlign.End,
        maxLines = 1
    )
}
