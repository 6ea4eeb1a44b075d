package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.finance.api.FinanceApi
import app.finance.ui4.BudgetScreen
import app.finance.ui4.FinanceDrillDownScreen
import app.finance.ui4.ReconciliationScreen
import app.finance.ui4.ReportsScreen
import app.finance.ui4.showAccountsScreen
import app.finance.viewmodel.ChurchAccountsViewModel
import app.finance.viewmodel.ChurchBudgetViewModel
import app.finance.viewmodel.ReconciliationViewModel
import com.melvaza.churchos.finance.model.ManualAccountRow

/**
 * The finance module's accounts tab: the church's accounts, and the one picked from them with its
 * transactions. The view model lives as long as the tab's api.
 */
@Composable
internal fun AccountsTab(api: FinanceApi, year: Int, onOpenPettyCash: () -> Unit) {
    val viewModel = remember(api) { ChurchAccountsViewModel(api) }
    val selected = remember { mutableStateOf<ManualAccountRow?>(null) }
    val row = selected.value
    if (row != null) {
        BackHandler { selected.value = null }
        ManualAccountDetailScreen(row, viewModel, { selected.value = null }, onOpenPettyCash)
    } else {
        showAccountsScreen(viewModel, year, { selected.value = it }, {}, {})
    }
}

/**
 * The finance module's reports tab: a card for each report section the member may open
 * ([sections], the visible menu ids), each opening that section through [open]. The bank
 * reconciliation card shares the summary's gate (finance.reconciliation) and opens its sessions
 * over the tab.
 */
@Composable
internal fun ReportsTab(api: FinanceApi, year: Int, onYearSelected: (Int) -> Unit, availableYears: List<Int>, sections: Set<String>, open: (String) -> Unit) {
    var reconciliation by remember { mutableStateOf(false) }
    if (reconciliation) {
        BackHandler { reconciliation = false }
        ReconciliationScreen(remember(api) { ReconciliationViewModel(api) }) { reconciliation = false }
        return
    }
    ReportsScreen(
        year, onYearSelected, availableYears,
        { open("summary") }, { open("departments") }, { open("statements") }, { open("weekly_report") }, { reconciliation = true },
        { open("reports") }, { open("meeting_reports") },
        "meeting_reports" in sections, "summary" in sections, "weekly_report" in sections, "reports" in sections,
        "statements" in sections, "summary" in sections,
    )
}

/**
 * The finance module's budget tab: the year's budget against actual spending, by category and
 * section, with its lines managed (and unmatched expenses tagged) by those who [canEdit].
 */
@Composable
internal fun BudgetTab(api: FinanceApi, year: Int, onYearSelected: (Int) -> Unit, availableYears: List<Int>, canEdit: Boolean) {
    val viewModel = remember(api) { ChurchBudgetViewModel(api) }
    BudgetScreen(viewModel, year, onYearSelected, availableYears, flag = canEdit)
}

/**
 * Shows [content] (the finance overview) until one of its figures is drilled into, then the
 * year's activity of that figure ([TransactionType], and the expense category tapped, if any);
 * back from the drill-down's top level returns to the overview.
 */
@Composable
internal fun DrillDownHost(api: FinanceApi, year: Int, content: @Composable (drill: (TransactionType, String?) -> Unit) -> Unit) {
    var drill by remember { mutableStateOf<Pair<TransactionType, String?>?>(null) }
    val open = drill
    if (open != null) FinanceDrillDownScreen(api, year, open.first, open.second, null) { drill = null }
    else content { type, category -> drill = type to category }
}
