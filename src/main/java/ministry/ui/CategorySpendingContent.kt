/*
 * Renders a month's spending breakdown in Compose, plus a colored submit button whose click runs a
 * remembered SubmitAction. CategorySpendingContent draws a header whose arrows report month minus
 * or plus one through onMonthChange. Below it comes either an empty-month message or a bar chart
 * with one row per category total. Each category row regroups that month's expense transactions by
 * subcategory to decide whether it can expand. The set of expanded category names lives in a
 * MutableState held by the caller, so toggles made here outlast recomposition and are shared with
 * whoever holds that state.
 */
package ministry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt
import ministry.common.ProgressLabel
import app.finance.ui4.FinanceCharts
import ministry.components.categoryColor
import ministry.components.formatMonthYear
import app.finance.model.CategoryTotal
import app.finance.model.MonthSummary
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import ministry.i18n.translate
import ministry.icons.ExpandLessIcon
import ministry.icons.ExpandMoreIcon
import ministry.model.AppViewModel
import ministry.theme.AppType
import ministry.theme.Spacing
import ministry.theme.textMuted
import ministry.theme.textNormal
import ministry.theme.textStrong

/**
 * Compose content object for a Button filled with color. It is disabled while busy holds true and
 * shows a ProgressLabel driven by the same busy state.
 */
class ColoredSubmitButton(
    private val color: Color,
    private val model: AppViewModel,
    private val title: String,
    private val message: String,
    private val busy: MutableState<Boolean>,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val colors = ButtonDefaults.buttonColors(containerColor = color)
        val enabled = !busy.value
        Button(
            onClick = remember(model, title, message) {
                SubmitAction(model, title, message, first, second, variant)
            },
            enabled = enabled,
            colors = colors,
            content = ProgressLabel(if (variant == 0) 15 else 17, busy),
        )
    }
}

/**
 * Category spending card for one month. The items list supplies the displayed totals and the order
 * of rows, allTransactions supplies the subcategory detail, and summary.expenseMinor is the base
 * for each category's share.
 */
class CategorySpendingContent(
    private val items: List<CategoryTotal>,
    private val onMonthChange: (Long) -> Unit,
    private val month: Long,
    private val allTransactions: List<PFEntry>,
    private val expandedState: MutableState<Set<String>>,
    private val summary: MonthSummary,
    private val currency: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The arrows only report the neighbouring month value; month is a val, so this
                // object keeps showing the same month until the caller supplies a new instance.
                IconButton(onClick = { onMonthChange(month - 1) }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                }
                Text(text = formatMonthYear(month), color = textStrong(), style = AppType.title)
                IconButton(onClick = { onMonthChange(month + 1) }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
            // With no category totals, neither the chart nor the rows are drawn, only the
            // translated empty message.
            if (items.isEmpty()) {
                Text(text = translate("No spending recorded this month."), color = textNormal(), style = AppType.body)
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    FinanceCharts.barChart(data = items, modifier = Modifier.size(180.dp))
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (entry in items) {
                        val catName = entry.category
                        // The month's transactions are fetched again for each category, and each
                        // pass keeps only its own expenses. For example, Food expenses of
                        // Groceries 3000, blank 500 and Groceries 1000 become [(Groceries, 4000),
                        // (null, 500)], largest sum first.
                        val txns = PFExporter.transactionsInMonth(allTransactions, month)
                        // Expenses with a blank subcategory are grouped under null.
                        val sorted = txns
                            .filter { it.kind == "EXPENSE" && it.category == catName }
                            .groupBy { entry2 -> entry2.subcategory?.takeIf { it.isNotEmpty() } }
                            .map { (sub, entries) -> sub to entries.sumOf { it.amountMinor } }
                            .sortedWith(compareByDescending { it.second })
                        // A category is expandable only when at least one expense has a named
                        // subcategory; if every expense lands in the null group there is nothing
                        // to expand and the row gets no click handler.
                        val hasSubs = sorted.any { it.first != null }
                        // Requiring hasSubs means a name left in the expanded set has no effect
                        // once the category has no named subcategories.
                        val isExpanded = hasSubs && expandedState.value.contains(catName)
                        Row(
                            modifier = Modifier.fillMaxWidth().then(
                                if (hasSubs) {
                                    Modifier.clickable {
                                        // isExpanded is the value captured at this composition, so
                                        // a click removes the name when the row was shown expanded
                                        // and adds it otherwise. Set minus and plus build a new
                                        // set, and assigning it to the state triggers
                                        // recomposition.
                                        expandedState.value = if (isExpanded) {
                                            expandedState.value - entry.category
                                        } else {
                                            expandedState.value + entry.category
                                        }
                                    }
                                } else {
                                    Modifier
                                }
                            ),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A square swatch colored by categoryColor; RoundedCornerShape(3)
                            // takes a percent, which gives the 10dp square slightly rounded
                            // corners.
                            Box(
                                modifier = Modifier
                                    .size(10.dp)
                                    .clip(RoundedCornerShape(3))
                                    .background(categoryColor(catName), RectangleShape)
                            )
                            Text(
                                text = translate(catName),
                                modifier = Modifier.weight(1f),
                                color = textNormal(),
                                style = AppType.body,
                            )
                            if (hasSubs) {
                                Icon(
                                    imageVector = if (isExpanded) ExpandLessIcon else ExpandMoreIcon,
                                    contentDescription = translate(if (isExpanded) "Hides the subcategories" else "Shows the subcategories"),
                                    modifier = Modifier.size(16.dp),
                                    tint = textMuted(),
                                )
                            }
                            Text(
                                text = PFExporter.formatCurrency(entry.amountMinor, currency),
                                color = textStrong(),
                                style = AppType.numeric.copy(
                                    fontSize = AppType.body.fontSize,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = AppType.body.lineHeight,
                                ),
                            )
                            // Share of the month's total expenses, rounded: 2500 of 10000 gives
                            // 25%. max(1L, …) keeps the divisor at least 1, so a zero expense
                            // total yields amountMinor * 100 instead of dividing by zero.
                            Text(
                                text = "${(entry.amountMinor.toDouble() / max(1L, summary.expenseMinor) * 100).roundToInt()}%",
                                color = textMuted(),
                                style = AppType.caption,
                            )
                        }
                        if (isExpanded) {
                            // Rows follow the descending order of sorted, so the largest
                            // subcategory comes first and the null group sits wherever its sum
                            // places it.
                            for ((sub, subAmount) in sorted) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(start = 18.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Named subcategories are shown as stored, while the null
                                    // group gets a translated label.
                                    val label = sub ?: translate("No subcategory")
                                    Text(
                                        text = label,
                                        modifier = Modifier.weight(1f),
                                        color = textNormal(),
                                        style = AppType.caption,
                                    )
                                    Text(
                                        text = PFExporter.formatCurrency(subAmount, currency),
                                        color = textStrong(),
                                        style = AppType.numeric.copy(
                                            fontSize = AppType.caption.fontSize,
                                            fontWeight = AppType.caption.fontWeight,
                                            lineHeight = AppType.caption.lineHeight,
                                        ),
                                    )
                                    // Subcategory share is measured against the category's
                                    // entry.amountMinor from items, not against the sum of the
                                    // rows shown; for example, 4000 of a 4500 total gives 89%. The
                                    // max guard again avoids dividing by zero.
                                    Text(
                                        text = "${(subAmount.toDouble() / max(1L, entry.amountMinor) * 100).roundToInt()}%",
                                        color = textMuted(),
                                        style = AppType.caption,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
