/*
 * Summarises a card's instalment plans in one of two layouts picked by kind. Kind 0 writes up to
 * three lines of totals, and any other kind lists every plan as a row with dividers between rows.
 * All amounts are minor-unit Longs formatted through money with the given currency. The end date
 * is estimated by stepping forward month by month from each active plan's last billed date.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.CardAnalysis
import app.finance.model.money
import app.finance.ui4.DateUtils
import app.finance.ui4.formatMonthYear
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.Spacing
import app.ui.theme.TextStyles
import java.time.YearMonth

class PlanSummaryContent(
    private val summary: CardAnalysis,
    private val currency: String,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Column(
                modifier = Modifier.padding(Spacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(Spacing.summaryGap),
            ) {
                // The summary lines appear only when activePlans() is non-empty; otherwise a
                // single muted note replaces them.
                if (summary.activePlans().isNotEmpty()) {
                    val count = summary.activePlans().size
                    // Sums monthlyMinor over plans that are not finished; for example, plans
                    // billing 2500 and 1000 give 3500 before formatting.
                    val monthly = summary.plans.filter { !it.isFinished() }.sumOf { it.monthlyMinor }
                    Text(
                        StringResourceIds2.formatIntegerString(
                            "$count plans bill ${money(monthly, currency)} every month"
                        ),
                        color = ColorTokens.getPrimaryText(),
                        style = TextStyles.bodyStrongStyle.copy(
                            fontSize = TextStyles.footnoteStyle.fontSize,
                            fontWeight = TextStyles.footnoteStyle.fontWeight,
                            lineHeight = TextStyles.footnoteStyle.lineHeight,
                        ),
                    )
                    // Sums over all plans, not only active ones; for example, a plan with 3
                    // instalments left at 2500 adds 7500.
                    val remaining = summary.plans.sumOf { it.remainingInstalments() * it.monthlyMinor }
                    Text(
                        StringResourceIds2.formatIntegerString("${money(remaining, currency)} still to be billed after your latest statement."),
                        color = ColorTokens.getSecondaryText(),
                        style = TextStyles.bodyStrongStyle.copy(
                            fontSize = TextStyles.counterStyle.fontSize,
                            fontWeight = TextStyles.counterStyle.fontWeight,
                            lineHeight = TextStyles.counterStyle.lineHeight,
                        ),
                    )
                    // Estimated end of each plan: its last billed month plus the instalments still to come
                    summary.activePlans().map { plan ->
                        val endMillis = plan.lastBilledMillis
                        // With no instalments remaining, the plan ends in its last billed month.
                        // Otherwise the end moves forward by the remaining count; for example, a
                        // plan last billed in March with 4 left lands in July. Going through
                        // YearMonth drops the day of month. maxOrNull keeps the latest end, and
                        // the line is skipped when it yields null.
                        if (plan.remainingInstalments() == 0) endMillis
                        else DateUtils.toEpochMillis(
                            YearMonth.from(DateUtils.toLocalDate(endMillis)).plusMonths(plan.remainingInstalments().toLong())
                        )
                    }.maxOrNull()?.let { lastEnd ->
                        Text(
                            StringResourceIds2.formatIntegerString("The last one ends around ${formatMonthYear(lastEnd)}."),
                            color = ColorTokens.getSecondaryText(),
                            style = TextStyles.counterStyle,
                        )
                    }
                } else {
                    Text(
                        StringResourceIds2.formatIntegerString("All instalment plans found are on their final payment."),
                        color = ColorTokens.getMutedText(),
                        style = TextStyles.footnoteStyle,
                    )
                }
            }
            else -> Column {
                // Unlike kind 0, the rows come from the full plans list, whether active or not.
                summary.plans.forEachIndexed { index, plan ->
                    DebtScreens.instalmentPlanRow(plan, currency)
                    // Dividers go only between rows, so 3 plans give 2 dividers, each inset 16dp
                    // from the start.
                    if (index < summary.plans.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 16.dp),
                            color = ColorTokens.getDivider(),
                        )
                    }
                }
            }
        }
    }
}
