package app.finance.ui3

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.FinanceCashFlowMonth

/** Month names, January first, as the label keys the app translates. */
val monthKeys = listOf(
    "January", "February", "March", "April", "May", "June",
    "July", "August", "September", "October", "November", "December",
)

/** "2026-03" as "March 2026"; null for a missing or unreadable month. */
@Composable
fun formatStatementMonth(month: String?): String? {
    val match = month?.let { Regex("^(\\d{4})-(\\d{2})").find(it) } ?: return null
    val index = match.groupValues[2].toInt().takeIf { it in 1..12 } ?: return null
    return localizedLabel(monthKeys[index - 1]) + " " + match.groupValues[1]
}

/**
 * The year's income and expense per month, as pairs of bars scaled to the largest amount of the
 * year. [items] holds the months of the year's cash flow.
 */
@Composable
fun MonthlyTrendContent(items: List<*>, year: Int) {
    val months = items.filterIsInstance<FinanceCashFlowMonth>()
    val largest = months.maxOfOrNull { maxOf(it.income, it.expense) }?.takeIf { it > 0 } ?: 1.0
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("${localizedLabel("Monthly trend")} $year", color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            for (month in months) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Bottom) {
                        amountBar(month.income, largest, ColorTokens.income)
                        amountBar(month.expense, largest, ColorTokens.expense)
                    }
                    Text(month.label.ifBlank { month.month }, color = ColorTokens.inkSoft, style = TextStyles.caption)
                }
            }
        }
    }
}

/** A failed load's message. */
@Composable
fun ErrorView(message: String?) {
    Text(message.orEmpty(), modifier = Modifier.padding(12.dp), color = ColorTokens.expense, style = TextStyles.body)
}
