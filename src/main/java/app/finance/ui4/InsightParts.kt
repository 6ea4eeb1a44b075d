/*
 * The parts of the personal-finance insights screen (InsightsScreen.kt): the health-score card's
 * content (moved here from branch 8 of app/finance/screens/ComposeScreenLambda.kt, which now
 * calls it), the emergency-fund card and its target picker, and the emergency-fund summary.
 */
package app.finance.ui4

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.model.AccountType
import app.finance.model.PFSnapshot
import app.finance.model.PFEmergencyFund
import app.finance.model.PFExporter
import app.finance.model.PFHealthFactor
import app.finance.model.PFHealthScore
import app.finance.model.TransactionKind
import app.finance.model.accountBalance
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.time.YearMonth

/**
 * A receiver form of localized, so literal keys read as "…".localizedKey(). Being Composable, it
 * can only be called from composition.
 */
@Composable
private fun String.localizedKey(): String = localized(this)

/** Financial health card: score ring, heading, then one line per factor. */
@Composable
fun HealthScoreContent(health: PFHealthScore) {
    Column(
        Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
    ) {
        // The ring and the heading sit side by side, with the ring in a fixed 72dp box.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(72.dp), contentAlignment = Alignment.Center) {
                val score = health.overall
                val trackColor = ColorTokens.divider
                // Thresholds: a score of 70 or more is positive, 40 to 69 is warning, and below 40
                // is negative; 55, for example, is warning. With no score the colour is
                // transparent and the arc is not drawn.
                val scoreColor = if (score != null) {
                    when {
                        score >= 70 -> ColorTokens.positive
                        score >= 40 -> ColorTokens.warning
                        else -> ColorTokens.negative
                    }
                } else {
                    Color.Transparent
                }
                Canvas(Modifier.fillMaxSize()) {
                    // The stroke is centred on the arc's bounds, so the bounds are inset by half a
                    // stroke and shrunk by a whole one to keep the line inside the box. At density
                    // 2 that is a 16px stroke, a 144px box, and a 128px arc at offset 8px.
                    val stroke = 8.dp.toPx()
                    val inset = stroke / 2
                    val arcSize = Size(size.width - stroke, size.height - stroke)
                    // The grey track is drawn as a full circle whether or not there is a score.
                    drawArc(trackColor, 0f, 360f, false, Offset(inset, inset), arcSize, style = Stroke(stroke))
                    if (score != null) {
                        // The arc starts at 12 o'clock (-90°) and sweeps clockwise in proportion
                        // to the score out of 100. A score of 75 sweeps 270° and ends at 9
                        // o'clock.
                        drawArc(
                            scoreColor,
                            -90f,
                            360f * score / 100f,
                            false,
                            Offset(inset, inset),
                            arcSize,
                            style = Stroke(stroke, cap = StrokeCap.Round),
                        )
                    }
                }
                // The centre shows the score, or a dash when there is none.
                val value = health.overall
                if (value != null) {
                    Text(
                        value.toString(),
                        color = ColorTokens.ink,
                        style = TextStyles.display.copy(fontSize = 22.sp),
                    )
                } else {
                    Text(
                        "\u2013",
                        color = ColorTokens.muted,
                        style = TextStyles.display.copy(fontSize = 22.sp),
                    )
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("Financial Health".localizedKey(), color = ColorTokens.ink, style = TextStyles.title)
                // The subtitle switches to a prompt for data when there is no score yet.
                Text(
                    (if (health.overall == null) "Add some income and spending to see your score."
                    else "How your savings, debt, budgets and emergency fund add up.").localizedKey(),
                    color = ColorTokens.inkSoft,
                    style = TextStyles.caption,
                )
            }
        }
        val components = health.components
        // The divider and the factor lines appear only when there are components.
        if (components.isNotEmpty()) {
            HorizontalDivider(color = ColorTokens.divider)
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                for (component in components) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // The when has no else, so as an expression it must cover every
                        // PFHealthFactor. A new factor needs both a label here and a format below.
                        val label = when (component.factor) {
                            PFHealthFactor.SAVINGS_RATE -> "Savings rate"
                            PFHealthFactor.DEBT_VS_INCOME -> "Debt vs income"
                            PFHealthFactor.BUDGET_ADHERENCE -> "Budget adherence"
                            PFHealthFactor.EMERGENCY_FUND -> "Emergency fund"
                        }
                        Text(label.localizedKey(), color = ColorTokens.inkSoft, style = TextStyles.caption)
                        val value = component.value
                        // Rates are shown as whole percentages, so 0.237 shows as "24%" and a
                        // budget adherence of 0.8 as "80% on track". The emergency fund keeps one
                        // decimal, so 3.46 shows as "3.5 mo". A null value shows a dash.
                        // String.format uses the default locale, so the decimal mark follows it.
                        val valueText = if (value != null) {
                            when (component.factor) {
                                PFHealthFactor.SAVINGS_RATE, PFHealthFactor.DEBT_VS_INCOME ->
                                    String.format("%.0f", value * 100) + "%"
                                PFHealthFactor.BUDGET_ADHERENCE ->
                                    (String.format("%.0f", value * 100) + "% on track").localizedKey()
                                PFHealthFactor.EMERGENCY_FUND ->
                                    (String.format("%.1f", value) + " mo").localizedKey()
                            }
                        } else {
                            "\u2013"
                        }
                        Text(
                            valueText,
                            color = ColorTokens.ink,
                            style = TextStyles.caption.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
        }
    }
}

/** A category with its subcategory, as "Food · Groceries"; the category alone without one. */
fun categorySubtitle(category: String, subcategory: String?): String =
    if (subcategory.isNullOrEmpty()) category else "$category \u00b7 $subcategory"

@Composable
fun SectionTitle(text: String) {
    Text(text, color = ColorTokens.ink, style = TextStyles.title)
}

/** The emergency fund: what is kept in cash and bank accounts against the months of spending it covers. */
@Composable
fun EmergencyFundContent(fund: PFEmergencyFund, onEditTarget: () -> Unit, currency: String) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Emergency Fund".localizedKey(), color = ColorTokens.ink, style = TextStyles.title)
        // A null cover gives a prompt to add spending instead of the figures.
        val covered = fund.monthsCovered()
        // For example, 2.5 months covered against a target of 6.0 reads as "2.5 of 6 months
        // covered", with the words localized one piece at a time.
        Text(
            if (covered == null) "Add some spending to see how many months your savings cover.".localizedKey()
            else String.format("%.1f", covered) + " " + "of".localizedKey() + " " + String.format("%.0f", fund.targetMonths) + " " + "months covered".localizedKey(),
            color = ColorTokens.inkSoft,
            style = TextStyles.caption,
        )
        // The liquid balance is shown against the target amount, both formatted by
        // PFExporter.formatMoney in the given currency.
        Text(
            PFExporter.formatMoney(fund.liquidMinor, currency) + " / " + PFExporter.formatMoney(fund.targetMinor(), currency),
            color = ColorTokens.ink,
            style = TextStyles.body,
        )
        // The card holds no state; editing the target is left to onEditTarget.
        TextButton(onClick = onEditTarget) { Text("Emergency Fund Target".localizedKey()) }
    }
}

/** The months of spending the emergency fund should cover, from 1 to 12. */
@Composable
fun EmergencyTargetPicker(targetMonths: MutableState<Double>) {
    // Selection is exact equality with the chip's value. A target stored as, say, 4.5 selects no
    // chip until one is tapped, which then writes that chip's value into the state.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Most guidance suggests 3–6 months of essential spending. Choose what fits your own situation.".localizedKey(), style = TextStyles.caption)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (months in listOf(1.0, 3.0, 6.0, 9.0, 12.0)) {
                FilterChip(selected = targetMonths.value == months, onClick = { targetMonths.value = months }, label = { Text(String.format("%.0f", months)) })
            }
        }
    }
}

object FinanceSummaries {
    /**
     * The emergency fund at [nowMillis]: the balance of the open cash and bank accounts, against
     * the average spending of the three months before the current one, and the target in months
     * (3 when none is set).
     */
    fun emergencyFund(snapshot: PFSnapshot, nowMillis: Long): PFEmergencyFund {
        // Only accounts that are not archived and are not credit cards count. Each account's
        // balance is taken from the entries as of nowMillis.
        val liquid = snapshot.accounts
            .filter { !it.archived && it.accountType != AccountType.CREDIT_CARD }
            .sumOf { accountBalance(it, snapshot.entries, nowMillis) }
        val thisMonth = YearMonth.from(DateUtils.localDate(nowMillis))
        // The three months before the current one are used, never the current one. At nowMillis in
        // May, April, March and February are summed.
        val spent = (1L..3L).sumOf { back ->
            val month = DateUtils.monthStartMillis(thisMonth.minusMonths(back))
            PFExporter.monthSummary(snapshot.entries, month).expenseMinor
        }
        // The sum is always divided by three, whatever each month held. For example, 300 + 450 +
        // 150 gives 300 a month; a missing target becomes 3.0 months.
        return PFEmergencyFund(snapshot.emergencyFundTargetMonths ?: 3.0, liquid, spent / 3)
    }
}
