/*
 * Builds the insights screen from one ledger snapshot: a 0–100 health score averaged from up to
 * four component scores, an emergency fund summary, and a list of rule-based insights, each
 * computed inside a remember block keyed on that snapshot. InsightsScreen does all the computing
 * and hands the results to HealthScoreCard, EmergencyFundSection and InsightList, which draws
 * every insight through InsightCard. Writes go back through the repository from two places:
 * InsightCard's "Add as a bill" button calls store.addBill, and the target dialog opened by the
 * showTuning flag calls store.setEmergencyFundMonths. The derived values are computed again only
 * when store.ledger yields a different snapshot.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.AlertLevel
import app.finance.model.DescriptionNormalizer
import app.finance.model.EmergencyFundLow
import app.finance.model.GivingBehindGoal
import app.finance.model.HighInterestDebt
import app.finance.model.Insight
import app.finance.model.PFHealthScore as MonthSummary
import app.finance.model.PFSavingsRatePoint as MonthlyRate
import app.finance.model.NewSubscriptionFound
import app.finance.model.NoEmergencyFund
import app.finance.model.OverspendingPace
import app.finance.model.PFPriceIncrease as PriceChange
import app.finance.model.PFEmergencyFund
import app.finance.model.PFExporter
import app.finance.model.PFSubscriptionCandidate
import app.finance.model.PFHealthFactor as PriceIncrease
import app.finance.model.SavingsRateDropped
import app.finance.model.PFHealthComponent as SavingsRatePoint
import app.finance.model.SubscriptionPriceIncrease
import app.finance.model.TransactionKind
import app.finance.update.LedgerRepository
import app.ui.SectionCard as SurfaceCard
import app.ui.TitledHeader
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.time.YearMonth
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Wraps EmergencyFundContent in a full-width card. EmergencyFundContent takes its arguments in a
 * different order (fund, callback, currency), so keep that order if parameters change.
 * InsightsScreen passes an onEditTarget that opens the target dialog.
 */
@Composable
fun EmergencyFundSection(fund: PFEmergencyFund, currency: String, onEditTarget: () -> Unit) {
    SurfaceCard(Modifier.fillMaxWidth()) {
        EmergencyFundContent(fund, onEditTarget, currency)
    }
}

// Dialog for editing the emergency fund target (in months).
@Composable
fun SavingsGoalSection(currentTarget: Double, onSave: (Double) -> Unit, onDismiss: () -> Unit) {
    // This state is seeded from currentTarget only on first composition. A later change to
    // currentTarget while the dialog is open is not picked up. The MutableState object itself, not
    // its value, is handed to EmergencyTargetPicker.
    val targetMonths = remember { mutableStateOf(currentTarget) }
    // Save calls onSave and then onDismiss, so the caller stores the value and closes the dialog
    // in one tap. Cancel and an outside tap only dismiss, which drops any edit.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSave(targetMonths.value)
                onDismiss()
            }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Emergency fund target") },
        text = { EmergencyTargetPicker(targetMonths) },
    )
}

/**
 * Shows the averaged score and its components inside a full-width card.
 */
@Composable
fun HealthScoreCard(summary: MonthSummary) {
    SurfaceCard(Modifier.fillMaxWidth()) {
        HealthScoreContent(summary)
    }
}

// One insight row: level icon, message and, for untracked subscriptions, an "add as a bill" action.
@Composable
fun InsightCard(insight: Insight, store: LedgerRepository, currency: String) {
    // Per-card state: reset when a different insight takes this slot.
    var added by remember(insight.key) { mutableStateOf(false) }
    // This when has no else branch, so it must cover every AlertLevel. The same holds for the tint
    // mapping below.
    val icon = when (insight.severity) {
        AlertLevel.CRITICAL -> Icons.Filled.Warning
        AlertLevel.WARNING -> Icons.Filled.Info
        AlertLevel.TIP -> Icons.Filled.Lightbulb
    }
    val tint = when (insight.severity) {
        AlertLevel.CRITICAL -> ColorTokens.critical
        AlertLevel.WARNING -> ColorTokens.warning
        AlertLevel.TIP -> ColorTokens.accent
    }
    // An Insight subtype not listed here falls to else and renders a row with an icon and empty
    // text. Rates are fractions multiplied by 100, so 0.123 shows as "12". This month's rate is
    // clamped at 0 first, so a negative savings rate reads as 0%.
    val message = when (insight) {
        is OverspendingPace -> localized(
            "${categorySubtitle(insight.category, insight.subcategory)} is on pace to reach " +
                "${PFExporter.formatMoney(insight.projectedMinor, currency)} this month, over your " +
                "${PFExporter.formatMoney(insight.budgetMinor, currency)} budget."
        )
        is HighInterestDebt -> localized(
            "${insight.name} is costing you about ${PFExporter.formatMoney(insight.monthlyInterestMinor, currency)} " +
                "a month in interest at ${"%.0f".format(insight.aprPercent)}% APR."
        )
        is NoEmergencyFund -> localized(
            "You don't have an emergency fund yet. Even a small cushion helps with surprise expenses."
        )
        is EmergencyFundLow -> localized(
            "Your emergency fund covers ${"%.1f".format(insight.monthsCovered)} of your " +
                "${"%.0f".format(insight.targetMonths)}-month target."
        )
        is NewSubscriptionFound -> localized(
            "${DescriptionNormalizer.formatKey(insight.merchantKey)} has charged " +
                "${PFExporter.formatMoney(insight.amountMinor, currency)} roughly monthly " +
                "(${insight.occurrences} times) but isn't tracked as a bill."
        )
        is SubscriptionPriceIncrease -> localized(
            "${insight.name} went from ${PFExporter.formatMoney(insight.oldAmount, currency)} to " +
                "${PFExporter.formatMoney(insight.newAmount, currency)} — its price appears to have increased."
        )
        is SavingsRateDropped -> localized(
            "You saved ${"%.0f".format(max(0.0, insight.thisMonth) * 100)}% of your income this month, " +
                "below your usual ${"%.0f".format(insight.average * 100)}%."
        )
        is GivingBehindGoal -> localized(
            "You're behind pace on your giving goal — " +
                "${PFExporter.formatMoney(insight.remainingMinor, currency)} left to reach it this month."
        )
        else -> ""
    }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp).padding(top = 2.dp),
            tint = tint,
        )
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(message, color = ColorTokens.textPrimary, style = TextStyles.body)
            // Only untracked subscriptions get an action. Once clicked, the `added` flag swaps the
            // button for a confirmation, so the button cannot fire twice for the same insight.
            if (insight is NewSubscriptionFound) {
                if (added) {
                    Text(localized("Added as a bill"), color = ColorTokens.positive, style = TextStyles.caption)
                } else {
                    // store.addBill receives the whole insight. The flag is set after the call, in
                    // the same click handler.
                    Button(
                        onClick = {
                            store.addBill(insight)
                            added = true
                        },
                        contentPadding = PaddingValues(0.dp),
                    ) { Text("Add as a bill") }
                }
            }
        }
    }
}

@Composable
fun InsightList(insights: List<Insight>, store: LedgerRepository, currency: String) {
    // Every insight is drawn inside one shared card. An empty list shows a placeholder card
    // instead.
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap)) {
        SectionTitle(localized("What's happening with your money"))
        if (insights.isEmpty()) {
            SurfaceCard(Modifier.fillMaxWidth()) {
                Text("Not enough history yet — check back once you've logged a little more.")
            }
        } else {
            SurfaceCard(Modifier.fillMaxWidth()) {
                insights.forEach { InsightCard(it, store, currency) }
            }
        }
    }
}

@Composable
fun InsightsScreen(store: LedgerRepository, onBack: () -> Unit) {
    // Controls whether the emergency fund target dialog is shown. The EmergencyFundSection edit
    // callback sets it, and the dialog's dismiss clears it.
    var showTuning by remember { mutableStateOf(false) }
    // Read on every composition. The three remember blocks below use it as their key.
    val ledgerSnapshot = store.ledger
    // Despite its name, this computes the health score. Each component is scored 0–100 and also
    // keeps its raw value. The current time is read only when the block runs, so the results stay
    // tied to that moment until the snapshot changes.
    val insights = remember(ledgerSnapshot) {
        val now = System.currentTimeMillis()
        val points = ArrayList<SavingsRatePoint>()
        val savingsStats = PFExporter.monthlyTotals(ledgerSnapshot.entries, now)
        savingsStats.savingsRate?.let { rate ->
            points += SavingsRatePoint(PriceIncrease.SAVINGS_RATE, max(0.0, min(1.0, rate / 0.2)) * 100, rate)
        }
        val income = savingsStats.incomeMinor
        // Skipped when there is no income, which also avoids dividing by zero. The score falls
        // linearly from 100 at a ratio of 0 to 0 at a ratio of 0.4. For example, minimum payments
        // of 10% of income score 100 × (1 − 0.25) = 75.
        if (income > 0L) {
            val debtTotal = ledgerSnapshot.debts.sumOf { it.minPaymentMinor }
            val ratio = debtTotal.toDouble() / income
            points += SavingsRatePoint(PriceIncrease.DEBT_VS_INCOME, max(0.0, min(1.0, 1 - ratio / 0.4)) * 100, ratio)
        }
        val budgetProgress = PFExporter.budgetProgress(ledgerSnapshot, now)
        if (budgetProgress.isNotEmpty()) {
            // The share of budgets not over their limit. For example, 3 of 4 budgets on track
            // gives 0.75, which scores 75.
            val adherence = budgetProgress.count { !it.isOverBudget }.toDouble() / budgetProgress.size
            points += SavingsRatePoint(PriceIncrease.BUDGET_ADHERENCE, 100 * adherence, adherence)
        }
        val emergency = FinanceSummaries.emergencyFund(ledgerSnapshot, now)
        if (emergency.avgMonthlyExpenseMinor > 0L) {
            // Coverage is liquid funds over the target, capped at 1. A zero target counts as no
            // coverage. The raw value kept is monthsCovered, not the ratio.
            val coverage = if (emergency.targetMinor() > 0L) {
                min(1.0, emergency.liquidMinor.toDouble() / emergency.targetMinor())
            } else {
                0.0
            }
            points += SavingsRatePoint(PriceIncrease.EMERGENCY_FUND, coverage * 100, emergency.monthsCovered())
        }
        // The score is the rounded mean of the components present. For example, 50, 75 and 75
        // average 66.67 and round to 67. With no components, the score is null.
        if (points.isEmpty()) MonthSummary(null, emptyList()) else
            MonthSummary(Math.round(points.sumOf { it.score } / points.size).toInt(), points)
    }
    // A separate call with its own timestamp, used for the emergency fund card.
    val emergencyFundSummary = remember(ledgerSnapshot) {
        FinanceSummaries.emergencyFund(ledgerSnapshot, System.currentTimeMillis())
    }
    // Each rule below appends insights to result in turn. The list is sorted by severity at the
    // end.
    val insightsList = remember(ledgerSnapshot) {
        val now = System.currentTimeMillis()
        val result = ArrayList<Insight>()
        val today = DateUtils.localDate(now)
        val dayOfMonth = today.dayOfMonth
        val lengthOfMonth = today.lengthOfMonth()

        // Budgets projected to exceed their limit by more than 5% at the current pace.
        if (dayOfMonth >= 5) {
            // Projects month-end spending linearly from the spending so far. For example, 4000
            // spent by day 10 of a 30-day month projects to 12000. Against a limit of 11000, the
            // threshold is 11550, so this budget is flagged. Budgets with no positive limit are
            // skipped.
            for (progress in PFExporter.budgetProgress(ledgerSnapshot, now)) {
                val budget = progress.budget
                val limit = budget.limitMinor
                if (limit > 0L) {
                    val projected = lengthOfMonth * (progress.spentMinor.toDouble() / dayOfMonth)
                    if (projected > limit * 1.05) {
                        result.add(OverspendingPace(budget.category, limit, Math.round(projected), budget.subcategory))
                    }
                }
            }
        }

        // Debts at 15% APR or more.
        for (debt in ledgerSnapshot.debts) {
            // Only debts with a positive balance are considered.
            val balance = PFExporter.debtBalance(debt, ledgerSnapshot, now)
            if (balance > 0L) {
                val apr = debt.aprPercent
                if (apr < 15.0) {
                    continue
                }
                // APR is an annual percentage, so dividing by 1200 gives monthly interest. For
                // example, a balance of 100000 at 18% gives 1500. If the result rounds to 0, no
                // insight is added.
                val monthlyInterest = Math.round(balance * apr / 1200)
                if (monthlyInterest > 0L) {
                    result.add(HighInterestDebt(debt.id, debt.name, debt.aprPercent, monthlyInterest))
                }
            }
        }

        // Only evaluated when there is a known average monthly expense. No liquid funds at all
        // yields NoEmergencyFund. Otherwise a low-coverage insight is added only if monthsCovered
        // is non-null and below the target.
        val fund = FinanceSummaries.emergencyFund(ledgerSnapshot, now)
        if (fund.avgMonthlyExpenseMinor > 0L) {
            if (fund.liquidMinor <= 0L) {
                result.add(NoEmergencyFund.NO_EMERGENCY_FUND)
            } else {
                val covered = fund.monthsCovered()
                if (covered != null) {
                    val target = fund.targetMonths
                    if (covered < target) {
                        result.add(EmergencyFundLow(covered, target))
                    }
                }
            }
        }

        // Untracked expenses from the last four months that repeat at a steady amount about once a month.
        val since = DateUtils.monthStartMillis(YearMonth.from(DateUtils.localDate(now)).minusMonths(4))
        val transactions = ledgerSnapshot.entries
        // Entries with an empty note are excluded because the note is the grouping key. Entries
        // linked to a recurring bill are excluded as already tracked.
        val untracked = transactions.filter {
            it.transactionKind == TransactionKind.EXPENSE && it.date >= since && it.note.isNotEmpty() && it.recurringId == null
        }
        val byMerchant = untracked.groupBy { DescriptionNormalizer.normalize(it.note) }
        val bills = ledgerSnapshot.recurring
        val candidates = ArrayList<PFSubscriptionCandidate>()
        for ((key, charges) in byMerchant) {
            // A merchant needs at least three charges to count as a candidate.
            if (charges.size < 3) continue
            val sorted = charges.sortedBy { it.date }
            val amounts = sorted.map { it.amountMinor }
            // This is integer division on minor units, so the average truncates.
            val average = amounts.sum() / amounts.size
            if (average <= 0L) continue
            // Every charge must be within 5% of the average, with a floor of 50 minor units. For
            // example, an average of 1000 allows ±50, and an average of 2000 allows ±100.
            if (amounts.any { abs(it - average) > max(50L, average / 20) }) continue
            // Converts the millisecond gaps between consecutive charges into days, at 86,400,000
            // ms per day.
            val gaps = sorted.zipWithNext().map { (previous, next) -> (next.date - previous.date) / 8.64E7 }
            if (gaps.isNotEmpty()) {
                val averageGap = gaps.sum() / gaps.size
                // An average gap of 18 to 45 days counts as roughly monthly. A bill whose
                // normalized title equals the merchant key marks the candidate as already tracked.
                if (averageGap in 18.0..45.0) {
                    val bill = bills.firstOrNull { DescriptionNormalizer.normalize(it.title) == key }
                    candidates.add(PFSubscriptionCandidate(key, average, charges.size, sorted.last().date, bill?.id))
                }
            }
        }
        // Larger amounts are listed first. Only candidates with no matching bill become insights.
        for (candidate in candidates.sortedByDescending { it.typicalAmountMinor }) {
            if (candidate.matchingRecurringId == null) {
                result.add(NewSubscriptionFound(candidate.merchantKey, candidate.typicalAmountMinor, candidate.occurrences))
            }
        }

        // Subscriptions whose latest charge is at least 8% above the tracked amount.
        val priceChanges = ArrayList<PriceChange>()
        // A bill's latest linked entry is compared with its stored amount. For example, a bill of
        // 1000 with a latest charge of 1080 is exactly 8% higher and is flagged, while 1079 is
        // not. max(1L, …) keeps a zero-amount bill from dividing by zero.
        for (bill in bills) {
            // Bills carry no subscription flag; every expense bill is checked.
            val change = if (bill.parseKind() == TransactionKind.EXPENSE) {
                val latest = transactions.filter { it.recurringId == bill.id }
                    .sortedByDescending { it.date }
                    .firstOrNull()
                if (latest != null && latest.amountMinor > bill.amountMinor &&
                    !((latest.amountMinor - bill.amountMinor).toDouble() / max(1L, bill.amountMinor) < 0.08)
                ) {
                    PriceChange(bill.id, bill.title, bill.amountMinor, latest.amountMinor)
                } else {
                    null
                }
            } else {
                null
            }
            if (change != null) {
                priceChanges.add(change)
            }
        }
        for (change in priceChanges) {
            // The argument order here is previous amount, new amount, title.
            result.add(SubscriptionPriceIncrease(change.previousMinor, change.newMinor, change.title))
        }

        // Savings rate more than 10 points below the average of the previous six months.
        val currentRate = PFExporter.monthlyTotals(transactions, now).savingsRate
        val lastMonth = YearMonth.from(today).minusMonths(1L)
        val lastMonthStart = YearMonth.from(DateUtils.localDate(DateUtils.monthStartMillis(lastMonth)))
        // Builds the six months ending with last month, oldest first. Each month's totals are
        // computed at that month's start.
        val history = (0 until 6).reversed().map { offset ->
            val month = lastMonthStart.minusMonths(offset.toLong())
            val totals = PFExporter.monthlyTotals(transactions, DateUtils.monthStartMillis(month))
            MonthlyRate(DateUtils.monthStartMillis(month), totals.savingsRate, totals.incomeMinor, totals.netMinor)
        }
        // Months without a rate are dropped, and the remaining rates are averaged.
        val pastRates = history.mapNotNull { it.rate }
        val usualRate = if (pastRates.isEmpty()) null else pastRates.sum() / pastRates.size
        // Flags a drop of more than 10 percentage points below a positive usual rate. For example,
        // a usual rate of 0.25 sets the threshold at 0.15, so a current rate of 0.12 is flagged.
        if (currentRate != null && usualRate != null && usualRate > 0.0 && currentRate < usualRate - 0.1) {
            result.add(SavingsRateDropped(currentRate, usualRate))
        }

        val giving = PFExporter.givingProgress(ledgerSnapshot, now)
        // From day 15 on, giving.percent is compared as a fraction against the elapsed share of
        // the month minus 0.15. For example, on day 20 of 30 the threshold is 0.667 − 0.15 =
        // 0.517, so 0.4 is behind. The amount left is clamped at 0.
        if (giving != null && dayOfMonth >= 15 && giving.percent < dayOfMonth.toDouble() / lengthOfMonth - 0.15) {
            result.add(GivingBehindGoal(giving.percent, max(0L, giving.targetMinor - giving.givenMinor)))
        }
        // Sorts by AlertLevel's natural order. The sort is stable, so insights of equal severity
        // keep the order they were added above.
        result.sortedBy { it.severity }
    }
    Column(Modifier.fillMaxSize().background(ColorTokens.background)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }

        Column(
            Modifier
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
        ) {
            TitledHeader(
                title = "Insights",
                subtitle = "Your financial health, in plain numbers",
                caption = "STEWARDSHIP",
            )
            // `insights` holds the health score computed above, not the insight list.
            HealthScoreCard(insights)
            EmergencyFundSection(emergencyFundSummary, ledgerSnapshot.currencyCode, { showTuning = true })
            InsightList(insightsList, store, ledgerSnapshot.currencyCode)
            Spacer(Modifier.height(24.dp))
        }
    }

    // When no target is stored, the dialog opens at 3 months. Saving writes through the
    // repository, and the dialog's dismiss callback then hides it.
    if (showTuning) {
        val goal = ledgerSnapshot.emergencyFundTargetMonths ?: 3.0
        SavingsGoalSection(goal, { store.setEmergencyFundMonths(it) }, { showTuning = false })
    }
}
