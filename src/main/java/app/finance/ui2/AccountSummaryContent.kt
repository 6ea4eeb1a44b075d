/*
 * Renders a finance summary card in Jetpack Compose from values fixed at construction, so the
 * class holds no state of its own and every call to Content reads the same constructor fields.
 * Content always draws a header row. When showHeader is true it then draws the total with an
 * account label, an optional subtitle and detail line, a per-month income and expense bar chart, a
 * divider and a row of income, expense and net totals. When showHeader is false the header drops
 * its account badge and the body becomes an icon with a short notice. Amounts are formatted by
 * CurrencyFormatter, and some labels pass through TextResolver or LabelResolver before display.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CurrencyFormatter
import app.ui.FinanceIcons
import app.ui.LabelResolver
import app.ui.TextResolver
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import dashboard.model.FinanceSummaryData
import dashboard.model.MonthlyCashFlowItem
import com.melvaza.churchos.R

/**
 * Account summary / hero card
 *
 * showHeader = true  → account badge, total, income/expense bars and income/expense/net totals
 * showHeader = false → icon + short notice only
 */
class AccountSummaryContent(
    val showHeader: Boolean,
    val accountName: String,
    val transactions: List<MonthlyCashFlowItem>,
    val totalAmount: Double,
    val summary: FinanceSummaryData?,
    val subtitle: String?,
    val hideDetail: Boolean,
    val detail: String?,
    val incomeAmount: Double,
    val expenseAmount: Double,
    val netChange: Double
) {
    /**
     * Must be called from a composable scope, since it calls stringResource and other composables;
     * it reads only the constructor fields, so recomposition with the same instance yields the
     * same tree.
     */
    @Composable
    fun Content() {
        // The 10dp spacing applies between every direct child, so in the showHeader branch the
        // header, hero row, divider and totals row are each 10dp apart.
        Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Header: title on the left, account badge and icon on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left group of the header, pushed to the start by the outer SpaceBetween while
                // the badge group is pushed to the end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.TrendingUp,
                        null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.accent
                    )
                    Text(
                        stringResource(R.string.txt_content_11),
                        color = ColorTokens.textSecondary,
                        style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 0.6.sp)
                    )
                }
                // Right group of the header; with showHeader false it holds only the trailing
                // icon, which SpaceBetween still keeps at the end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (showHeader) {
                        // The badge shows accountName as given; clip comes before background so
                        // the badge fill follows the 12dp rounded corners.
                        Text(
                            accountName,
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(ColorTokens.badge)
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            color = ColorTokens.onBadge,
                            style = TextStyles.body.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    Icon(
                        FinanceIcons.trailing,
                        null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.textSecondary
                    )
                }
            }
            // Everything from the hero row to the totals row is drawn only in this branch; the
            // else branch below renders the notice instead.
            if (showHeader) {
                // HeroCard
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) lets this text column take all width left after the bar chart
                    // measures itself, so long labels wrap here rather than squeezing the chart.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            stringResource(R.string.txt_content_9),
                            color = ColorTokens.textSecondary,
                            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
                        )
                        // Big number
                        Text(
                            TextResolver.resolveValue("${CurrencyFormatter.format(totalAmount)}"),
                            color = ColorTokens.textPrimary,
                            style = TextStyles.headline.copy(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                        )

                        // First account as "name (suffix)", or a generic label when there is none
                        val accountLabel = summary?.accounts?.firstOrNull()?.let { account ->
                            account.name + if (!account.accountLast4.isBlank()) " (${account.accountLast4})" else ""
                        }
                        // accountLabel is null when summary, its accounts list or the first
                        // account is missing, and then the resolved fallback label is shown. For
                        // an account named Checking with accountLast4 1234 the label is Checking
                        // (1234); a blank accountLast4 leaves just Checking.
                        Text(
                            accountLabel ?: TextResolver.resolve("Across All Accounts"),
                            color = ColorTokens.textTertiary,
                            style = TextStyles.body
                        )

                        // Formats the subtitle into a string resource with one argument; a null
                        // subtitle gives null and drops out of the join below.
                        val subtitleText = subtitle?.let { stringResource(R.string.txt_subtitle_text_1_s, it) }
                        // The detail is used only when hideDetail is false and detail is non-null;
                        // hideDetail true suppresses it even when detail has a value.
                        val detailText = if (!hideDetail && detail != null) stringResource(R.string.txt_detail_text_1_s, detail) else null
                        // listOfNotNull removes the missing parts, so the middle-dot separator
                        // appears only when both texts exist, and a single part is shown without
                        // it.
                        val joined = listOfNotNull(subtitleText, detailText).joinToString(" \u00B7 ")
                        // With neither subtitle nor detail the joined string is empty and no Text
                        // is emitted, so no blank line takes up space.
                        if (joined.isNotEmpty()) {
                            Text(
                                joined,
                                color = ColorTokens.textSecondary,
                                style = TextStyles.body
                            )
                        }
                    }

                    // The isNotEmpty check is required because maxOf on an empty list throws; with
                    // no transactions the chart is left out and the text column fills the row.
                    if (transactions.isNotEmpty()) {
                        // Bars are scaled against the largest income or expense, never below 1
                        val peakValue = maxOf(1.0, transactions.maxOf { maxOf(it.income, it.expense) })

                        // Fixed 56dp height with bottom alignment keeps all month columns on a
                        // shared baseline; the tallest bar is 36dp, leaving room for the spacer
                        // and the month label.
                        Row(
                            modifier = Modifier.height(56.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // One column per item in list order, so the chart's left-to-right
                            // order is the order of transactions.
                            for (item in transactions) {
                                Column(
                                    modifier = Modifier.fillMaxHeight(),
                                    verticalArrangement = Arrangement.Bottom,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Each bar height is value / peakValue * 36 dp with a 3dp
                                    // floor. With items (income 200, expense 50) and (income 100,
                                    // expense 400) the peak is 400, giving bars of 18dp, 4.5dp,
                                    // 9dp and 36dp. A zero or negative value falls to the 3dp
                                    // floor. If every value is below 1 the peak stays 1, so 0.5
                                    // draws 18dp instead of filling the full height.
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                                        verticalAlignment = Alignment.Bottom
                                    ) {
                                        // Income bar, at least 3dp tall
                                        Box(
                                            Modifier
                                                .width(5.dp)
                                                .height(maxOf(3.dp, (item.income / peakValue * 36).toFloat().dp))
                                                .clip(RoundedCornerShape(1.dp))
                                                .background(ColorTokens.positive)
                                        )
                                        // Expense bar, at least 3dp tall
                                        Box(
                                            Modifier
                                                .width(5.dp)
                                                .height(maxOf(3.dp, (item.expense / peakValue * 36).toFloat().dp))
                                                .clip(RoundedCornerShape(1.dp))
                                                .background(ColorTokens.negative)
                                        )
                                    }
                                    // Small gap between the bars and the month label under them.
                                    Spacer(Modifier.height(2.dp))
                                    // Uses up to the first three characters of month, so January
                                    // becomes Jan before label resolution; a null month becomes an
                                    // empty string and resolves from that.
                                    Text(
                                        LabelResolver.resolve(item.month.orEmpty().take(3)),
                                        color = ColorTokens.textTertiary,
                                        style = TextStyles.body.copy(fontSize = 9.sp, fontWeight = FontWeight.Medium)
                                    )
                                }
                            }
                        }
                    }
                }

                // Separates the hero row from the totals row; it is drawn only when showHeader is
                // true.
                HorizontalDivider(color = ColorTokens.divider)

                // Income, expense and net totals
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Income group: resource label followed by the amount in the positive color.
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            stringResource(R.string.txt_content_13),
                            color = ColorTokens.textTertiary,
                            style = TextStyles.body
                        )
                        // The totals reuse the headline style but take body font size and line
                        // height, so they match the labels beside them while staying semibold.
                        Text(
                            CurrencyFormatter.format(incomeAmount),
                            color = ColorTokens.positive,
                            style = TextStyles.headline.copy(
                                fontSize = TextStyles.body.fontSize,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = TextStyles.body.lineHeight
                            )
                        )
                    }
                    // Expense group: the amount is drawn in the negative color whatever its sign.
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            stringResource(R.string.txt_content_10),
                            color = ColorTokens.textTertiary,
                            style = TextStyles.body
                        )
                        Text(
                            CurrencyFormatter.format(expenseAmount),
                            color = ColorTokens.negative,
                            style = TextStyles.headline.copy(
                                fontSize = TextStyles.body.fontSize,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = TextStyles.body.lineHeight
                            )
                        )
                    }
                    // Net group; its sign decides both the prefix and the color below.
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            stringResource(R.string.txt_content_14),
                            color = ColorTokens.textTertiary,
                            style = TextStyles.body
                        )
                        // A plus sign is added only for strictly positive values; negative values
                        // carry whatever sign CurrencyFormatter produces, and zero gets no prefix.
                        val prefix = if (netChange > 0.0) "+" else ""
                        // Zero counts as positive here, so a net of 0 is shown in the positive
                        // color but without the plus sign. For 150 the text is +150 formatted, in
                        // the positive color; for -150 the color is negative.
                        val netColor =
                            if (netChange >= 0.0) ColorTokens.positive else ColorTokens.negative
                        Text(
                            prefix + CurrencyFormatter.format(netChange),
                            color = netColor,
                            style = TextStyles.headline.copy(
                                fontSize = TextStyles.body.fontSize,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = TextStyles.body.lineHeight
                            )
                        )
                    }
                }
            } else {
                // Notice row used when showHeader is false; its vertical padding gives the card
                // some height without the hero content.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        FinanceIcons.noData,
                        null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.textTertiary
                    )
                    // The notice text comes from a string resource, so it follows the device
                    // locale like the other labels.
                    Text(
                        stringResource(R.string.txt_content_12),
                        color = ColorTokens.textTertiary,
                        style = TextStyles.body
                    )
                }
            }
        }
    }
}
