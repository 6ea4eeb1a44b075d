package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.finance.api.FinanceApi
import app.finance.ui4.FinanceHomeScreen
import app.finance.ui4.FinancialReportsScreen
import app.finance.ui4.PeriodsScreen
import app.finance.ui4.PersonalScreen
import app.finance.ui4.PettyCashScreen
import app.finance.ui4.RefundListScreen
import app.finance.ui4.ReportScaffold
import app.finance.viewmodel.FinanceReconciliationViewModel
import app.finance.viewmodel.FinanceViewModel
import app.finance.viewmodel.FinancePeriodsViewModel
import app.finance.viewmodel.PettyCashViewModel
import app.notifications.SessionViewModel
import app.ui.SolutionScreen
import com.melvaza.churchos.domain.model.SolutionCatalog
import java.time.LocalDate

/**
 * The church finance module (SectionDispatcher, section "finance"): the catalog's tab bar over the
 * finance home, whose menu (FinanceSectionRegistry, filtered by SessionViewModel.canAccessModule)
 * opens one section at a time through ReportMenuHandler. A sectionPath naming a menu item or one of
 * its todo keys opens that section; one naming a tab opens the tab.
 */
@Composable
fun FinanceScreen(onReturnToChurchOS: () -> Unit, viewModel: SessionViewModel, sectionPath: String?) {
    val api = remember(viewModel) { FinanceApi(viewModel.apiClient) }
    // The church's finance rules (Finance Settings) load into the workspace the categoriser reads.
    LaunchedEffect(api) { SyncCoroutine(api)() }
    val definition = SolutionCatalog.findById("finance") ?: SolutionCatalog.solutions[0]
    var selectedTab by rememberSaveable {
        mutableStateOf(sectionPath?.takeIf { path -> definition.tabs.any { it.id == path } } ?: "home")
    }
    val member by viewModel.currentMember.collectAsState()
    val year = remember { mutableIntStateOf(LocalDate.now().year) }
    // The last five years, newest first, as the year pickers offer them.
    val availableYears = remember { (0..4).map { LocalDate.now().year - it } }
    // One flag per menu section, as ReportMenuHandler sets them; the first set flag below is shown.
    val flags = remember { List(19) { mutableStateOf(false) } }
    val navigationState = remember { mutableStateOf(selectedTab) }
    // The to-do key a section was opened from sets where it starts (FinanceSection), as the
    // dashboard's badge routes do; a section opened otherwise starts on its default.
    val todoKey = remember { mutableStateOf<String?>(null) }
    val items = FinanceSectionRegistry.visibleItems(viewModel::canAccessModule, viewModel::canAccessModule)
    val open = remember(items) {
        ReportMenuHandler(
            items.map { it.id }.toSet(), viewModel.canAccessModule("bajet_year"),
            flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6], flags[7], flags[8], flags[9],
            flags[10], flags[11], flags[12], flags[13], flags[14], flags[15], flags[16], flags[17],
            navigationState, flags[18],
        )
    }
    // A deep link to a section (or a todo key of one) opens it once, over the home tab. Links name
    // sections with hyphens ("weekly-report", "petty-cash") where the menu ids have underscores.
    remember(sectionPath) {
        sectionPath?.takeIf { path -> definition.tabs.none { it.id == path } }?.let { path -> open(FinanceSectionRegistry.itemKeyAliases[path] ?: path.replace('-', '_')) }
        true
    }
    // ReportMenuHandler hands the tab sections (accounts, transactions, budget) over as a navigation state.
    if (navigationState.value != selectedTab) selectedTab = navigationState.value
    val openFlag = flags.firstOrNull { it.value }
    val close: () -> Unit = { openFlag?.value = false; todoKey.value = null }
    BackHandler(enabled = openFlag != null || selectedTab != "home") {
        if (openFlag != null) close() else { selectedTab = "home"; navigationState.value = "home" }
    }
    val showTab: (String) -> Unit = { tab ->
        flags.forEach { it.value = false }
        todoKey.value = null
        selectedTab = tab
        navigationState.value = tab
    }
    SolutionScreen.SolutionContent(definition, definition.title, onReturnToChurchOS, selectedTab, showTab) {
        FinanceSection(api, viewModel, flags, close, year.intValue, member?.id, { year.intValue = it }, availableYears, open, showTab, todoKey.value)
            ?: when (selectedTab) {
                "home" -> FinanceHomeScreen(
                    year.intValue, { year.intValue = it }, availableYears, {}, { open("periods") },
                    items.map { it.id }.toSet(), ArrayList(items), open, api,
                    { key -> todoKey.value = key; open(FinanceSectionRegistry.itemKeyAliases[key] ?: key) }, member?.id, null,
                )
                "accounts" -> AccountsTab(api, year.intValue) { open("petty_cash") }
                "transactions" -> app.finance.ui4.BankTransactionsScreen(
                    remember(api) { app.finance.viewmodel.BankTransactionsViewModel(api) }, year.intValue, { year.intValue = it },
                    availableYears, viewModel.isFinanceUser(),
                )
                "budget" -> BudgetTab(api, year.intValue, { year.intValue = it }, availableYears, viewModel.isFinanceUser())
                "reports" -> ReportsTab(api, year.intValue, { year.intValue = it }, availableYears, items.map { it.id }.toSet(), open)
                else -> Unit
            }
    }
}

/**
 * The open menu section of the finance module, in ReportMenuHandler's flag order, or null when
 * none is open. Each section closes back to the tab it was opened over. A section joins here when
 * its screen is in the build.
 */
@Composable
private fun FinanceSection(
    api: FinanceApi,
    viewModel: SessionViewModel,
    flags: List<MutableState<Boolean>>,
    close: () -> Unit,
    year: Int,
    memberId: String?,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    open: (String) -> Unit,
    showTab: (String) -> Unit,
    todoKey: String?,
): Unit? = when {
    // Vouchers to pay open on Ready for payment, claims to pay on Ready to pay, petty cash to
    // release on Approved and top-ups to confirm on the fund.
    flags[0].value -> PaymentVoucherListScreen(api, "READY_FOR_PAYMENT".takeIf { todoKey == "vouchersToPay" }, close)
    flags[1].value -> DirectPaymentListScreen(api, close)
    flags[2].value -> RefundListScreen(api, close)
    // Finance officers see every unit's withdrawals; others see their own.
    flags[3].value -> ShowList(api, viewModel.isFinanceUser(), onBack = close)
    flags[4].value -> FinanceClaimsScreen(api, if (todoKey == "claimsToPay") "ready" else "waiting", close)
    flags[5].value -> PettyCashScreen(
        remember(api) { PettyCashViewModel(api) }, initialFilter = if (todoKey == "pettyCashToRelease") "Approved" else "All",
        showFundFormInitially = todoKey == "pettyCashTopUpsToConfirm", onBack = close,
    )
    // The income and expense figures drill into the year's activity (G3).
    flags[6].value -> DrillDownHost(api, year) { drill ->
        financeScreen(
            remember(api) { FinanceViewModel(api) }, year, onYearSelected, availableYears,
            onNavigateToSummary = { open("summary") },
            onNavigateToAccounts = { showTab("accounts") },
            onNavigateToTransactions = { showTab("transactions") },
            onNavigateToBudget = { showTab("budget") },
            onNavigateToReports = { showTab("reports") },
            onIncomeClick = { drill(TransactionType.INCOME, null) },
            onExpensesClick = { drill(TransactionType.EXPENSES, null) },
            onExpenseCategoryClick = { drill(TransactionType.EXPENSES, it) },
            presentMode = false,
        )
    }
    // The finance summary (G2): its figures open the sections they come from; refresh and retry reload.
    flags[7].value -> remember(api) { FinanceReconciliationViewModel(api) }.let { summary ->
        val goTo = { id: String -> { close(); open(id) } }
        val reload = { summary.loadReports(year) }
        ReportScaffold(summary, year, close, goTo("statements"), goTo("departments"), goTo("departments"), goTo("overview"), goTo("petty_cash"), reload, reload)
    }
    flags[8].value -> DepartmentsSection(api, year, close)
    flags[9].value -> WeeklyReportScreen(api, year, close)
    flags[10].value -> FinanceReportsScreen(api, close)
    flags[11].value -> FinancialReportsScreen(api, year, close)
    flags[12].value -> StatementSection(api, close)
    flags[13].value -> CategoriesScreen(api, year, viewModel.isFinanceUser(), close)
    // A member's own payslips (G41); its switch opens the church's payroll (ChurchAdminScreen).
    flags[14].value -> PersonalScreen(api, year, null, close)
    flags[15].value -> PayrollStaffScreen(api, close)
    flags[16].value -> StewardshipSection(api, year, close)
    // The to-do's months not locked open the periods of the year they were counted in.
    flags[17].value -> PeriodsScreen(remember(api) { FinancePeriodsViewModel(api) }, viewModel.isFinanceUser(), year.takeIf { todoKey == "monthsNotLocked" }, close)
    else -> null
}
