/*
 * Renders a yearly finance overview in Compose: a header with a year picker, four headline value
 * cards, an optional cash-on-hand note, a monthly trend card and income and expense category
 * breakdowns. financeScreen reads the view model's state flows and asks it to load the summary for
 * the chosen year. It then picks one of three states: a spinner, the full content, or an error
 * card. Tapping a card or category only calls the navigation callbacks the caller passed in; this
 * code keeps no state of its own beyond what it collects from the view model.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui4.ValueCard
import app.finance.ui4.YearSelector
import app.finance.ui4.formatCurrency
import app.finance.viewmodel.FinanceViewModel
import app.ui.AppCard
import app.ui.TitledHeader
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.FinanceCategoryAmount
import java.util.Locale
import kotlin.math.max
import com.melvaza.churchos.R

val chartColors = listOf(
    Color(4294096645L),
    Color(4279286145L),
    Color(4282090230L),
    Color(4289222135L),
    Color(4292446781L),
    Color(4293675161L),
    Color(4286347893L),
)

val accentColor = Color(4286347893L)

/**
 * Draws one vertical bar for a value measured against a total, with the value abbreviated above
 * it. For example, 2500 shows "2.5k", 1,500,000 shows "1.5m", 999 shows "999", and zero or a
 * negative amount shows no text. The bar is 110dp tall when amount equals total.
 */
@Composable
fun amountBar(
    amount: Double,
    total: Double,
    color: Color,
) {
    // Compact amount label shown above the bar; empty when there is nothing to show
    val label = when {
        amount <= 0 -> ""
        // Locale.US keeps the decimal separator a dot whatever the device language is.
        amount >= 1_000_000 -> String.format(Locale.US, "%.1fm", amount / 1_000_000)
        amount >= 1_000 -> String.format(Locale.US, "%.1fk", amount / 1_000)
        else -> String.format(Locale.US, "%.0f", amount)
    }

    // The label sits directly on top of the bar, 2dp apart, and both are centred on the same axis.
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 17dp box fixes how much width the label takes up in the layout, so a long label does
        // not push neighbouring bars apart.
        Box(
            modifier = Modifier.width(17.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Unbounded wrapping, visible overflow and no soft wrap let a label wider than its
            // 17dp box spill out on both sides on one line instead of being clipped or wrapped.
            // Example: 30 of 100 gives a 33dp bar, and 5 of 100 would give 5.5dp, so it is raised
            // to 10dp.
            Text(
                text = label,
                modifier = Modifier.wrapContentWidth(unbounded = true),
                color = color,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1,
                style = TextStyles.tinyStyle.copy(
                    fontSize = 7.5.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }

        // Bar height follows the share of the total, never below 10dp
        Box(
            modifier = Modifier
                .width(12.dp)
                .height(max(10.0, amount / total * 110).toFloat().dp)
                .clip(RoundedCornerShape(3.dp))
                .background(color)
        )
    }
}

/**
 * Puts the monthly trend content for the given year inside a full-width card. The items list is
 * passed through unchanged.
 */
@Composable
fun categoryChart(
    items: List<*>,
    year: Int,
) {
    AppCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        MonthlyTrendContent(items, year)
    }
}

/**
 * Shows one category breakdown card, or nothing at all when the total is zero or below or there
 * are no categories. A tap on a category reports only that category's label to onCategoryTap.
 */
@Composable
fun categorySection(
    title: String,
    exportTotalLabel: String,
    color: Color,
    categories: List<FinanceCategoryAmount>,
    total: Double,
    onCategoryTap: (String) -> Unit,
) {
    // The early return means callers may pass empty data without any further check, and no card
    // shell is drawn for it.
    if (total <= 0 || categories.isEmpty()) return

    // These theme colours are read once here and then handed to the breakdown as its header,
    // title, chart and balance colours.
    val ink = ColorTokens.ink
    val inkSoft = ColorTokens.inkSoft
    val inkFaint = ColorTokens.inkFaint
    val accent = ColorTokens.accent

    AppCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Only the first 16 categories, in the order given, reach the breakdown. The total still
        // covers all of them, so each share is measured against the full total. The value this
        // call returns is invoked right away.
        CategoryBreakdownContent(
            subtitleColor = color,
            headerColor = inkSoft,
            title = title,
            titleColor = ink,
            subtitle = exportTotalLabel,
            chartColor = inkFaint,
            categories = categories.take(16),
            total = total,
            ringWidth = 10f,
            balance = accent,
            onCategoryClick = { onCategoryTap(it.label) },
        )()
    }
}

/**
 * Top-level finance screen for one year. The default click handlers route income and expenses to
 * transactions and balance to accounts, unless the caller replaces them. presentMode changes only
 * the header wording.
 */
@Composable
fun financeScreen(
    viewModel: FinanceViewModel,
    year: Int,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    onNavigateToSummary: () -> Unit,
    onNavigateToAccounts: () -> Unit,
    onNavigateToTransactions: () -> Unit,
    onNavigateToBudget: () -> Unit,
    onNavigateToReports: () -> Unit,
    onIncomeClick: () -> Unit = onNavigateToTransactions,
    onExpensesClick: () -> Unit = onNavigateToTransactions,
    onExpenseCategoryClick: (String) -> Unit = {},
    onBalanceClick: () -> Unit = onNavigateToAccounts,
    presentMode: Boolean,
    modifier: Modifier = Modifier,
) {
    // Each collectAsState call subscribes this composable to a view-model flow, so it recomposes
    // whenever summary, monthly totals, loading or error change.
    val summary by viewModel.summary.collectAsState()
    val monthlyTotals by viewModel.monthlyTotals.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    viewModel.currencies.collectAsState()
    viewModel.selectedCurrency.collectAsState()

    // Screens 600dp or wider get the wide page padding.
    val isWide = LocalConfiguration.current.screenWidthDp >= 600

    // Keyed on year, so the summary is loaded on first composition and again whenever the year
    // changes. A load still running for the previous year is cancelled when the key changes.
    LaunchedEffect(year) {
        viewModel.loadSummary(year)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(if (isWide) ThemeSpacing.pagePaddingWide else ThemeSpacing.pagePadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
    ) {
        // The header takes all width left over after the year selector, which keeps the selector
        // at its natural size on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val title = if (presentMode) "Present" else "Overview"
            val subtitle = if (presentMode) {
                stringResource(R.string.txt_finance_screen_1_s_3, year)
            } else {
                stringResource(R.string.txt_finance_screen_1_s_2, year)
            }
            TitledHeader(
                title = title,
                eyebrow = "FINANCE",
                subtitle = subtitle,
                modifier = Modifier.weight(1f),
            )
            YearSelector(year, onYearSelected, availableYears)
        }

        // The spinner shows only while nothing has loaded yet. A reload with earlier data on hand
        // keeps that data on screen instead of blanking it.
        if (isLoading && summary == null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorTokens.accent)
            }
        } else if (error == null || summary != null) {
            val summaryData = summary
            // Missing summary fields count as zero, so the cards show zero amounts before any data
            // arrives or when a field is absent.
            val totalIncome = summaryData?.totalIncomeThisYear ?: 0.0
            val totalExpense = summaryData?.totalExpenseThisYear ?: 0.0
            val latestBalance = summaryData?.latestBalance ?: 0.0
            // Example: 5000 of income and 6200 of expenses give -1200, which turns the net surplus
            // card's colour to the expense colour below.
            val netSurplus = totalIncome - totalExpense

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.cardGap),
            ) {
                val latestBalanceAsOf = summaryData?.latestBalanceAsOf
                val latestStatementMonth = summaryData?.latestStatementMonth

                // "yyyy-MM-dd" becomes "d Month yyyy"; anything else yields no date
                val asOfDate = latestBalanceAsOf?.let { asOf ->
                    Regex("^(\\d{4})-(\\d{2})-(\\d{2})").find(asOf)?.let { match ->
                        match.groupValues[2].toIntOrNull()?.takeIf { it in 1..12 }?.let { month ->
                            match.groupValues[3].trimStart('0') + " " +
                                localizedLabel(monthKeys[month - 1]) + " " +
                                match.groupValues[1]
                        }
                    }
                }
                val asOfLabel = asOfDate?.let { stringResource(R.string.txt_subtitle_text_1_s, it) }
                val statementMonth = formatStatementMonth(latestStatementMonth)
                // The as-of date and the statement month are joined with a middle dot when both
                // exist. When neither exists the list is empty, the caption is null, and the card
                // falls back to "Holding Accounts".
                val balanceCaption = listOfNotNull(
                    asOfLabel,
                    statementMonth?.let { stringResource(R.string.txt_detail_text_1_s, it) },
                ).takeIf { it.isNotEmpty() }?.joinToString(" \u00b7 ")

                // Every card formats its value with the fixed currency code "MYR", whatever
                // currency the view model has selected. The card's amount argument receives the
                // packed value of a theme colour.
                ValueCard(
                    title = "AVAILABLE BALANCE",
                    value = formatCurrency(latestBalance, "MYR"),
                    amount = ColorTokens.accent.value.toLong(),
                    secondary = balanceCaption ?: "Holding Accounts",
                    onClick = onBalanceClick,
                    modifier = Modifier.weight(1f),
                )

                ValueCard(
                    title = "TOTAL INCOME",
                    value = formatCurrency(totalIncome, "MYR"),
                    amount = ColorTokens.income.value.toLong(),
                    secondary = stringResource(R.string.txt_history_row_composable_1_s, year),
                    onClick = onIncomeClick,
                    modifier = Modifier.weight(1f),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.cardGap),
            ) {
                ValueCard(
                    title = "TOTAL EXPENSES",
                    value = formatCurrency(totalExpense, "MYR"),
                    amount = ColorTokens.expense.value.toLong(),
                    secondary = stringResource(R.string.txt_history_row_composable_1_s, year),
                    onClick = onExpensesClick,
                    modifier = Modifier.weight(1f),
                )

                // The net surplus card uses the income colour at zero or above and the expense
                // colour below zero. Tapping it goes to the same handler as the balance card.
                ValueCard(
                    title = "NET SURPLUS",
                    value = formatCurrency(netSurplus, "MYR"),
                    amount = (if (netSurplus >= 0.0) ColorTokens.income else ColorTokens.expense).value.toLong(),
                    secondary = stringResource(R.string.txt_history_row_composable_1_s, year),
                    onClick = onBalanceClick,
                    modifier = Modifier.weight(1f),
                )
            }

            val cashOnHand = summaryData?.cashOnHand ?: 0.0
            // Any nonzero cash on hand, negative included, adds a small caption line. Zero hides
            // it entirely.
            if (cashOnHand != 0.0) {
                Text(
                    text = stringResource(R.string.txt_finance_screen_1_s, formatCurrency(cashOnHand, "MYR")),
                    color = ColorTokens.inkMuted,
                    style = TextStyles.caption.copy(
                        fontSize = TextStyles.tinyStyle.fontSize,
                        fontWeight = TextStyles.tinyStyle.fontWeight,
                        lineHeight = TextStyles.tinyStyle.lineHeight,
                    ),
                )
            }

            // The monthly chart is always shown in the content state, even when the list of
            // monthly totals is empty.
            categoryChart(monthlyTotals, year)

            val incomeByCategory = summary?.incomeByCategory ?: emptyList()
            // This mirrors categorySection's own guard, so an empty section is never even called.
            // The tapped income category's label is dropped, and every tap simply calls
            // onIncomeClick.
            if (incomeByCategory.isNotEmpty() && totalIncome > 0.0) {
                categorySection(
                    title = stringResource(R.string.txt_finance_screen_2),
                    exportTotalLabel = stringResource(R.string.txt_export_total_label_2),
                    color = ColorTokens.income,
                    categories = incomeByCategory,
                    total = totalIncome,
                    onCategoryTap = { onIncomeClick() },
                )
            }

            val expenseByCategory = summary?.expenseByCategory ?: emptyList()
            // Unlike the income section, the tapped expense category's label is passed on to
            // onExpenseCategoryClick.
            if (expenseByCategory.isNotEmpty() && totalExpense > 0.0) {
                categorySection(
                    title = stringResource(R.string.txt_finance_screen),
                    exportTotalLabel = stringResource(R.string.txt_export_total_label),
                    color = ColorTokens.expense,
                    categories = expenseByCategory,
                    total = totalExpense,
                    onCategoryTap = { onExpenseCategoryClick(it) },
                )
            }
        } else {
            // Reached only when an error is set and no summary has ever loaded.
            AppCard(
                modifier = Modifier.fillMaxWidth(),
            ) {
                ErrorView(message = error)
            }
        }
    }
}
