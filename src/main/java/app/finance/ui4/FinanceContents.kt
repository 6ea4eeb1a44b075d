/*
 * Lays out the finance report screens with Compose. ReportScaffold subscribes to the
 * reconciliation view model's state flows and asks it to load reports for the given period. It
 * then hands plain snapshot values and callbacks to ReportTabContent inside a Scaffold with a top
 * bar. BalanceSheetContent, ReconciliationContent and TrialBalanceContent arrange their sections
 * on ArrowUpSurface cards and only forward callbacks. In ReconciliationContent, tapping a month
 * chip reports that month through onRunAction, but the highlighted chip comes from the caller's
 * selectedSummaryMonth, so the caller holds the selection.
 */
@file:JvmMultifileClass
@file:JvmName("FinanceContents")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.viewmodel.FinanceReconciliationViewModel
import app.ui.ArrowUpSurface
import app.ui.clipToShape
import app.ui.icons.editIcon
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.BalanceSheetData
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.finance.model.TrialBalanceData

/**
 * A top-level mutable value that starts as null, so anything reading it must handle the null case.
 */
var financeContentsIcon: ImageVector? = null

@Composable
fun BalanceSheetContent(
    content: BalanceSheetData,
    onAuthenticationComplete: () -> Unit,
    onCard: () -> Unit,
    onConfirmAction: () -> Unit,
    onPlugin: () -> Unit,
) {
    // Places the summary card above the details card, with sectionSpacing between them.
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)) {
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            // The summary section gets only onAuthenticationComplete, and the details section gets
            // the other three callbacks.
            BalanceSheetSummarySection(content, onAuthenticationComplete)
        }
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            BalanceSheetDetailsSection(content, onCard, onConfirmAction, onPlugin)
        }
    }
}

@Composable
fun ReportScaffold(
    reconViewModel: FinanceReconciliationViewModel,
    period: Int,
    onBack: () -> Unit,
    onFundReconciliationClick: () -> Unit,
    onBalanceSheetClick: () -> Unit,
    onTrialBalanceClick: () -> Unit,
    onPettyCashClick: () -> Unit,
    onPettyCashItemClick: () -> Unit,
    onRetryClick: () -> Unit,
    onReload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each collectAsState subscribes to a view model flow, so any new emission recomposes this
    // scaffold and passes the new value down.
    val reconciliation = reconViewModel.reportData.collectAsState()
    val pettyCashSummary = reconViewModel.summary.collectAsState()
    val isLoading = reconViewModel.loading.collectAsState()
    val selectedMonth = reconViewModel.month.collectAsState()
    val errorMessage = reconViewModel.error.collectAsState()
    // Screens at least 600dp wide use the tablet layout.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600

    // Keyed on the period, so the report loads on first composition and again each time the
    // period changes, but not on other recompositions.
    LaunchedEffect(period) {
        // Runs in a coroutine tied to this composition, which cancels it when the period key
        // changes or the screen leaves composition.
        reconViewModel.loadReports(period)
    }

    // The content lambda's padding is forwarded so that the tab content is laid out below the top
    // bar.
    Scaffold(
        modifier = modifier,
        topBar = { FinanceReportTopBar(onBack = onBack) },
    ) { padding ->
        ReportTabContent(
            padding = padding,
            isTablet = isTablet,
            period = period,
            viewModel = reconViewModel,
            onFundReconciliationClick = onFundReconciliationClick,
            onBalanceSheetClick = onBalanceSheetClick,
            onTrialBalanceClick = onTrialBalanceClick,
            onPettyCashClick = onPettyCashClick,
            onPettyCashItemClick = onPettyCashItemClick,
            onRetryClick = onRetryClick,
            onReload = onReload,
            isLoading = isLoading.value,
            errorMessage = errorMessage.value,
            reconciliation = reconciliation.value,
            pettyCashSummary = pettyCashSummary.value,
            selectedMonth = selectedMonth.value,
        )
    }
}

@Composable
fun ReconciliationContent(
    reconData: FinanceReconciliationResponse,
    accountSummary: PettyCashAccountsSummary?,
    selectedSummaryMonth: String,
    onRunAction: (String) -> Unit,
    onRetry: () -> Unit,
    onNavigateUp: () -> Unit,
    onNavigateUp2: () -> Unit,
    select: () -> Unit,
    onRefresh: () -> Unit,
    onActionsClick: () -> Unit,
) {
    // Falls back to the latest month when the selected one is not in the list.
    val selectedItem = reconData.monthlyFundSummary.firstOrNull { it.month == selectedSummaryMonth }
        ?: reconData.monthlyFundSummary.lastOrNull()

    // Cards appear in a fixed order: month chips, then the fund summary, then petty cash, then
    // actions.
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)) {
        // The chip row is left out entirely when there are no monthly summaries.
        if (reconData.monthlyFundSummary.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
            ) {
                for (monthSummary in reconData.monthlyFundSummary) {
                    // The list is not empty inside this loop, so selectedItem is set here. For
                    // example, with months Jan, Feb and Mar and a selectedSummaryMonth of Apr,
                    // selectedItem falls back to Mar and only the Mar chip is highlighted.
                    val isSelected = monthSummary.month == (selectedItem?.month ?: "")
                    // Modifier order matters here: the clip comes before the background and the
                    // click handler so both follow the rounded shape, and the padding comes last
                    // so it sits inside the tappable area.
                    Box(
                        modifier = Modifier
                            .clipToShape(RoundedCornerShape(16.dp))
                            .background(
                                if (isSelected) ColorTokens.selectedChipBackground() else ColorTokens.chipBackground()
                            )
                            .clickable { onRunAction(monthSummary.month) }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        // The selected chip uses both a different color and bold weight, so it
                        // stands out in more than one way.
                        Text(
                            text = monthSummary.month,
                            color = if (isSelected) ColorTokens.selectedChipContent() else ColorTokens.chipContent(),
                            style = TextStyles.chip.copy(
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            ),
                        )
                    }
                }
            }
        }
        // selectedItem is null only when monthlySummary is empty, and in that case the fund
        // summary card is not shown.
        if (selectedItem != null) {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                // Passes the whole response along with the chosen month, so the section can read
                // data beyond that single month.
                MonthlyFundSummarySection(selectedItem, onRetry, onNavigateUp, onNavigateUp2, select, reconData)
            }
        }
        // The petty cash card is shown only when a summary is present.
        if (accountSummary != null) {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                PettyCashSummarySection(accountSummary, onRefresh)
            }
        }
        // The actions card is always shown, whatever data is available.
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            ReconciliationActionsSection(onClick = onActionsClick)
        }
    }
}

@Composable
fun TrialBalanceContent(data: TrialBalanceData, onAuthenticationComplete: () -> Unit, onSubmit: () -> Unit, onClick: () -> Unit) {
    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
        // onClick is passed third and onSubmit fourth, so the section's own parameter order, not
        // this function's signature, decides which callback each one becomes.
        TrialBalanceSection(data, onAuthenticationComplete, onClick, onSubmit)
    }
}
