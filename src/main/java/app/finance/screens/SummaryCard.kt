/*
 * Draws a padded summary column: a heading, four currency rows formatted by
 * PFExporter.formatCurrency in the given currency, then two percentage rows. The percentage rows
 * appear only when income is positive.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.finance.model.PFExporter
import app.finance.ui4.UppercaseLabel
import app.ui.StringResourceIds2
import app.ui.theme.ThemeSpacing
import app.util.MathUtils

@Composable
internal fun SummaryCard(
    totalIncome: Long,
    totalSpending: Long,
    totalGiving: Long,
    monthCount: Int,
    currency: String,
) {
  Column(
      modifier = Modifier.padding(ThemeSpacing.cardPadding),
      verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
      horizontalAlignment = Alignment.Z,
  ) {
    UppercaseLabel("Summary")

    statRow(
        StringResourceIds2.formatIntegerString("Total income"),
        PFExporter.formatCurrency(totalIncome, currency),
    )
    statRow(
        StringResourceIds2.formatIntegerString("Total spending"),
        PFExporter.formatCurrency(totalSpending, currency),
    )
    statRow(
        StringResourceIds2.formatIntegerString("Total giving"),
        PFExporter.formatCurrency(totalGiving, currency),
    )
    // Long division truncates, so 1000 spent over 3 months shows 333. monthCount must be non-zero,
    // because Long division by zero throws.
    statRow(
        StringResourceIds2.formatIntegerString("Average monthly spending"),
        PFExporter.formatCurrency(totalSpending / monthCount, currency),
    )
    // Percentages are only shown when there is income to divide by.
    if (totalIncome > 0L) {
      // Converting to Double before dividing keeps fractions. For example, income 5000, spending
      // 3000 and giving 500 give 30.0. The value goes negative when spending plus giving exceeds
      // income.
      val savedPercent = (totalIncome - totalSpending - totalGiving).toDouble() / totalIncome * 100.0
      // With the same numbers, 500 / 5000 × 100 gives 10.0.
      val givenPercent = totalGiving.toDouble() / totalIncome * 100.0
      statRow("Saved", "${MathUtils.formatPercentValue(savedPercent)}%")
      statRow(StringResourceIds2.formatIntegerString("Given"), "${MathUtils.formatPercentValue(givenPercent)}%")
    }
  }
}
