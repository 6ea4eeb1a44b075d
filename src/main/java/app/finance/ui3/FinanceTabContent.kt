/*
 * Routes the finance area's Compose UI by choosing one screen to draw from a set of hoisted
 * MutableState flags. The flags are checked in a fixed order, and when none is set the screen for
 * the current tab string is drawn instead. The callbacks handed to each screen write back into
 * those same states, so moving between screens means flipping flags and letting Compose recompose.
 * Bank statement loads and uploads run in the supplied CoroutineScope and write results, error
 * messages and loading flags into shared state. Deep-link strings held in pendingDeepLink choose
 * the initial filters of several screens.
 */
package app.finance.ui3

import access.FinanceAccess
import account.ProfileScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import bj.BjSubmissionsScreen
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import app.finance.viewmodel.FinanceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.ProfileViewModel
import screens.AccountsScreen
import screens.BalanceSheetScreen
import screens.BudgetScreen
import screens.DonationsScreen
import screens.FinanceDashboardScreen
import screens.FinanceDepartmentScreen
import screens.FinanceDrillDownScreen
import screens.FinanceHomeScreen
import screens.FinanceReconciliationScreen
import screens.GivingStatementsScreen
import screens.LedgerScreen
import screens.MonthEndCloseScreen
import screens.PeriodsScreen
import screens.PettyCashScreen
import app.finance.ui4.ReportsScreen
import screens.TransactionsScreen
import viewmodels.AccountsViewModel
import app.finance.viewmodel.ChurchAccountsViewModel
import viewmodels.FinanceInsightsViewModel
import viewmodels.FinanceOverviewViewModel
import viewmodels.LedgerViewModel
import viewmodels.PeriodsViewModel
import app.finance.viewmodel.PettyCashViewModel
import viewmodels.TransactionsViewModel

/**
 * Holds no state of its own; every flag is owned by the caller. The order of the when branches
 * sets precedence: if two flags are true, the earlier branch is drawn, and clearing it reveals the
 * next one. For example, with showFinanceInsights true, picking Income sets drillDown, and the
 * drill-down is drawn over insights. Closing it clears only drillDown, so insights comes back.
 * Unknown tab strings draw nothing.
 */
@Composable
fun FinanceScreenComposeContent(
    vm: FinanceViewModel,
    currentTab: String,
    canManageFinance: Boolean,
    transactionsViewModel: TransactionsViewModel,
    selectedTab: MutableState<String>,
    overviewViewModel: FinanceOverviewViewModel,
    selectedYear: MutableIntState,
    pettyCashViewModel: PettyCashViewModel,
    scope: CoroutineScope,
    availableYears: List<Int>,
    insightsViewModel: FinanceInsightsViewModel,
    budgetViewModel: ChurchAccountsViewModel,
    profileViewModel: ProfileViewModel,
    ledgerViewModel: LedgerViewModel,
    periodsViewModel: PeriodsViewModel,
    canManagePeriods: Boolean,
    apiClient: APIClient,
    activeCycle: BjCycle?,
    reconciliation: MutableState<FinanceReconciliationResponse?>,
    financeTabsConfig: SolutionDefinition,
    access: FinanceAccess,
    isHqRole: Boolean,
    accountsViewModel: AccountsViewModel,
    canViewReportDetails: Boolean,
    canApproveReports: Boolean,
    drillDown: MutableState<FinanceDrillDown?>,
    drillDownTitle: MutableState<String>,
    selectedDepartment: MutableState<FinanceDepartmentNode?>,
    departmentBackStack: SnapshotStateList<FinanceDepartmentNode>,
    showReconciliation: MutableState<Boolean>,
    reconciliationLoading: MutableState<Boolean>,
    reconciliationError: MutableState<String?>,
    showPettyCash: MutableState<Boolean>,
    pettyCashAccountsSummary: MutableState<PettyCashAccountsSummary?>,
    pettyCashAccountRows: MutableState<List<PettyCashAccountRow>>,
    pendingDeepLink: MutableState<String?>,
    showPaymentVouchers: MutableState<Boolean>,
    showDonations: MutableState<Boolean>,
    showPledges: MutableState<Boolean>,
    showExpenses: MutableState<Boolean>,
    showAuditTrail: MutableState<Boolean>,
    showBankStatements: MutableState<Boolean>,
    bankStatements: MutableState<List<FinanceSnapshotStatement>>,
    bankStatementsLoading: MutableState<Boolean>,
    bankStatementsError: MutableState<String?>,
    bankStatementsLoaded: MutableState<Boolean>,
    statementUploading: MutableState<Boolean>,
    matchedAccountId: MutableState<String>,
    statementMatch: MutableState<StatementAccountMatchResponse?>,
    applyingMatch: MutableState<Boolean>,
    accountPickerOpen: MutableState<Boolean>,
    showMonthEndClose: MutableState<Boolean>,
    showFinanceInsights: MutableState<Boolean>,
    showDashboard: MutableState<Boolean>,
    showIncomeStatement: MutableState<Boolean>,
    showPayroll: MutableState<Boolean>,
    showClaims: MutableState<Boolean>,
    showVendors: MutableState<Boolean>,
    showGivingStatements: MutableState<Boolean>,
    showDonorReceipts: MutableState<Boolean>,
    showLedger: MutableState<Boolean>,
    showPeriods: MutableState<Boolean>,
    showBalanceSheet: MutableState<Boolean>,
    showFunds: MutableState<Boolean>,
    showBjSubmissions: MutableState<Boolean>,
    showBjWorkspace: MutableState<Boolean>,
    currentMember: MutableState<Member?>,
    selectedManualAccountRow: MutableState<ManualAccountRow?>,
) {
    // Open detail screens take precedence over the selected tab.
    when {
        // The !! below relies on this same value having just been checked as non-null in this
        // branch condition.
        drillDown.value != null -> {
            FinanceDrillDownScreen(
                vm,
                selectedYear.intValue,
                drillDown.value!!,
                drillDownTitle.value,
                if (canManageFinance) {
                    { transactionId ->
                        transactionsViewModel.focusTransaction(transactionId)
                        drillDown.value = null
                        drillDownTitle.value = ""
                        showFinanceInsights.value = false
                        selectedTab.value = "transactions"
                    }
                } else {
                    null
                },
                {
                    // Back clears only the drill-down, so any lower flag that is still set, such
                    // as insights, is drawn again.
                    drillDown.value = null
                    drillDownTitle.value = ""
                }
            )
        }

        selectedDepartment.value != null -> {
            // Department navigation keeps its own stack. Opening a child pushes the current node
            // and selects the child, and back pops the last node. Example: root, then A, then B
            // leaves the stack as [root, A] with B selected. Back selects A, then root, then null,
            // because removeLastOrNull on an empty stack returns null, which leaves this branch.
            FinanceDepartmentScreen(
                selectedDepartment.value!!,
                { selectedDepartment.value = departmentBackStack.removeLastOrNull() },
                { child ->
                    selectedDepartment.value?.let { departmentBackStack.add(it) }
                    selectedDepartment.value = child
                }
            )
        }

        showReconciliation.value -> {
            // Choosing a department here sets selectedDepartment, which outranks this branch, so
            // the department screen opens on top. Reconciliation returns once that selection
            // reaches null. Retry asks overviewViewModel to reload for the selected year.
            FinanceReconciliationScreen(
                reconciliation.value,
                { showReconciliation.value = false },
                { department -> selectedDepartment.value = department },
                reconciliationLoading.value,
                reconciliationError.value,
                { overviewViewModel.loadReconciliation(selectedYear.intValue) }
            )
        }

        showPettyCash.value -> {
            // The deep link "petty_cash:release" opens with the filter "Approved", and any other
            // value opens with "All". The boolean is true only for "petty_cash:topups". This
            // function reads pendingDeepLink but never resets it.
            PettyCashScreen(
                pettyCashViewModel,
                pettyCashAccountsSummary.value,
                pettyCashAccountRows.value,
                if (pendingDeepLink.value == "petty_cash:release") "Approved" else "All",
                pendingDeepLink.value == "petty_cash:topups",
                { showPettyCash.value = false }
            )
        }

        showPaymentVouchers.value -> {
            // Only the deep link "payment_vouchers:READY_FOR_PAYMENT" opens pre-filtered to that
            // status; everything else opens with "All".
            PaymentVouchersScreen(
                vm,
                if (pendingDeepLink.value == "payment_vouchers:READY_FOR_PAYMENT") "READY_FOR_PAYMENT" else "All",
                { showPaymentVouchers.value = false }
            )
        }

        showDonations.value -> {
            DonationsScreen(vm, { showDonations.value = false })
        }

        showPledges.value -> {
            PledgesScreen(vm, { showPledges.value = false })
        }

        showExpenses.value -> {
            ExpensesScreen(vm, true, onBack = { showExpenses.value = false })
        }

        showAuditTrail.value -> {
            AuditTrailScreen(vm, { showAuditTrail.value = false })
        }

        showBankStatements.value -> {
            // Keep statements dated in the selected year or holding a transaction from it.
            val yearStatements = bankStatements.value.filter { statement ->
                statement.statementDate.startsWith("${selectedYear.intValue}-") ||
                    statement.transactions.any { it.date.startsWith("${selectedYear.intValue}-") }
            }
            // Year filter example: with 2024 selected, a statement dated "2024-03-31" is kept. So
            // is one dated "2023-12-31" that holds a transaction dated "2024-01-02". One whose
            // dates all start with "2023-" is dropped. The match is a string prefix, so dates must
            // begin with the four-digit year and a dash.
            BankStatementsScreen(
                yearStatements,
                { showBankStatements.value = false },
                bankStatementsLoading.value,
                bankStatementsError.value,
                {
                    // Refresh. On success the list is replaced and the error is cleared. On
                    // failure the old list is kept and the throwable's message, which may be null,
                    // is stored. The loaded and loading flags are reset in both cases.
                    scope.launch {
                        bankStatementsLoading.value = true
                        runCatching { vm.fetchBankStatements() }
                            .onSuccess { bankStatements.value = it; bankStatementsError.value = null }
                            .onFailure { bankStatementsError.value = it.message }
                        bankStatementsLoaded.value = true
                        bankStatementsLoading.value = false
                    }
                },
                { file ->
                    scope.launch {
                        // Upload. applyingMatch is reset and the upload runs against the account
                        // chosen in the picker. Its result becomes the pending statementMatch, and
                        // then the list is reloaded the same way as refresh.
                        statementUploading.value = true
                        applyingMatch.value = false
                        statementMatch.value = vm.uploadBankStatement(file, matchedAccountId.value)
                        statementUploading.value = false
                        bankStatementsLoading.value = true
                        runCatching { vm.fetchBankStatements() }
                            .onSuccess { bankStatements.value = it; bankStatementsError.value = null }
                            .onFailure { bankStatementsError.value = it.message }
                        bankStatementsLoaded.value = true
                        bankStatementsLoading.value = false
                    }
                },
                bankStatementsLoaded.value,
                { accountId ->
                    matchedAccountId.value = accountId
                    // Storing the chosen account also closes the picker, so the next upload uses
                    // that account id.
                    accountPickerOpen.value = false
                },
                statementUploading.value,
                matchedAccountId.value,
                statementMatch.value,
                { accountId ->
                    scope.launch {
                        // The apply call runs only when a match is pending. The match is cleared
                        // afterwards so the prompt goes away.
                        applyingMatch.value = true
                        statementMatch.value?.let { vm.applyStatementAccountMatch(it, accountId) }
                        statementMatch.value = null
                        applyingMatch.value = false
                    }
                },
                {
                    // Dismissing drops the pending match without applying it.
                    statementMatch.value = null
                    applyingMatch.value = false
                },
                canManageFinance,
                { statementId -> vm.deleteBankStatement(statementId) },
                { statementId, accountId ->
                    vm.assignStatementAccount(statementId, accountId)
                    // Unlike refresh and upload, this lambda and the reprocess one below do not
                    // launch into scope. They run in whatever context the screen calls them from,
                    // then reload the list with the same success and failure handling.
                    bankStatementsLoading.value = true
                    runCatching { vm.fetchBankStatements() }
                        .onSuccess { bankStatements.value = it; bankStatementsError.value = null }
                        .onFailure { bankStatementsError.value = it.message }
                    bankStatementsLoaded.value = true
                    bankStatementsLoading.value = false
                },
                { statementId -> vm.loadStatementTransactions(statementId) },
                { vm.loadStatementAccounts() },
                { statementId ->
                    vm.reprocessBankStatement(statementId)
                    // A reprocessed statement may change, so the list is fetched again afterwards.
                    bankStatementsLoading.value = true
                    runCatching { vm.fetchBankStatements() }
                        .onSuccess { bankStatements.value = it; bankStatementsError.value = null }
                        .onFailure { bankStatementsError.value = it.message }
                    bankStatementsLoaded.value = true
                    bankStatementsLoading.value = false
                }
            )
        }

        showMonthEndClose.value -> {
            // Month-end close can lead to a tab, to petty cash or to bank statements.
            MonthEndCloseScreen(
                selectedYear.intValue,
                availableYears,
                insightsViewModel,
                overviewViewModel,
                budgetViewModel,
                reconciliation.value,
                { tab ->
                    showMonthEndClose.value = false
                    selectedTab.value = tab
                },
                {
                    // Petty cash would win anyway because its branch comes first. Clearing this
                    // flag makes back from petty cash land on the tab instead of returning here.
                    showMonthEndClose.value = false
                    showPettyCash.value = true
                },
                {
                    // As with petty cash, clearing the flag first sends back from bank statements
                    // to the tab rather than to month-end close.
                    showMonthEndClose.value = false
                    showBankStatements.value = true
                },
                { showMonthEndClose.value = false }
            )
        }

        showFinanceInsights.value -> {
            // Year changes write to the shared selectedYear, so every year-scoped screen follows
            // the choice.
            FinanceInsightsScreen(
                insightsViewModel,
                selectedYear.intValue,
                { year -> selectedYear.intValue = year },
                availableYears,
                {
                    // Month-end close outranks insights, but insights is still cleared. That way
                    // back from month-end lands on the tab, and the dashboard flag is cleared too.
                    showDashboard.value = false
                    showFinanceInsights.value = false
                    showMonthEndClose.value = true
                },
                {
                    // Each tab jump clears both insights and month-end, since either would keep
                    // covering the tab fallback.
                    showFinanceInsights.value = false
                    showMonthEndClose.value = false
                    selectedTab.value = "transactions"
                },
                {
                    showFinanceInsights.value = false
                    showMonthEndClose.value = false
                    selectedTab.value = "accounts"
                },
                {
                    showFinanceInsights.value = false
                    showMonthEndClose.value = false
                    selectedTab.value = "budget"
                },
                {
                    showFinanceInsights.value = false
                    showMonthEndClose.value = false
                    selectedTab.value = "reports"
                },
                {
                    // The drill-downs leave showFinanceInsights set, so closing a drill-down
                    // returns here.
                    drillDown.value = FinanceDrillDown.Income
                    drillDownTitle.value = "Income"
                },
                {
                    drillDown.value = FinanceDrillDown.Expenses
                    drillDownTitle.value = "Expenses"
                },
                { category ->
                    drillDown.value = FinanceDrillDown.Category(category)
                    // A category drill-down uses the category name as its title; the fixed kinds
                    // use fixed titles.
                    drillDownTitle.value = category
                },
                {
                    drillDown.value = FinanceDrillDown.Budget
                    drillDownTitle.value = "Budget"
                },
                false
            )
        }

        showIncomeStatement.value -> {
            IncomeStatementScreen(vm, selectedYear.intValue, { showIncomeStatement.value = false })
        }

        showPayroll.value -> {
            PayrollScreen(vm, selectedYear.intValue, { showPayroll.value = false })
        }

        showClaims.value -> {
            // Only the deep link "claims:ready" starts on "ready"; otherwise the screen starts on
            // "waiting".
            ClaimsScreen(
                vm,
                initialStatus = if (pendingDeepLink.value == "claims:ready") "ready" else "waiting",
                onBack = { showClaims.value = false }
            )
        }

        showVendors.value -> {
            VendorsScreen(vm, { showVendors.value = false })
        }

        showGivingStatements.value -> {
            // When the profile has no organization name, the literal "Sample Organization" is
            // shown instead.
            GivingStatementsScreen(
                vm,
                selectedYear.intValue,
                profileViewModel.organizationName.value ?: "Sample Organization",
                { showGivingStatements.value = false }
            )
        }

        showDonorReceipts.value -> {
            // Receipt actions are gated by the profile view model's admin check rather than by
            // canManageFinance.
            DonorReceiptsScreen(
                vm,
                selectedYear.intValue,
                profileViewModel.isAdmin(),
                { showDonorReceipts.value = false }
            )
        }

        showLedger.value -> {
            LedgerScreen(ledgerViewModel, { showLedger.value = false })
        }

        showPeriods.value -> {
            // The selected year is passed only for the deep link "periods:unlocked"; otherwise
            // null.
            PeriodsScreen(
                periodsViewModel,
                canManagePeriods,
                if (pendingDeepLink.value == "periods:unlocked") selectedYear.intValue else null,
                { showPeriods.value = false },
                null
            )
        }

        showBalanceSheet.value -> {
            BalanceSheetScreen(vm, selectedYear.intValue, { showBalanceSheet.value = false })
        }

        showFunds.value -> {
            FundsScreen(vm, selectedYear.intValue, canManageFinance, { showFunds.value = false })
        }

        showBjSubmissions.value -> {
            // Both BJ entries use the same screen and differ only in the arguments passed here.
            // Each is limited to the active cycle's id, or to null when there is no active cycle.
            BjSubmissionsScreen(
                apiClient,
                { showBjSubmissions.value = false },
                1,
                "SUBMITTED",
                cycleId = activeCycle?.id
            )
        }

        showBjWorkspace.value -> {
            BjSubmissionsScreen(
                apiClient,
                { showBjWorkspace.value = false },
                0,
                cycleId = activeCycle?.id
            )
        }

        else -> when (currentTab) {
            "accounts" -> {
                // A selected manual account row replaces the accounts list with its detail, and
                // back clears the row. Opening petty cash from the detail leaves the row set, so
                // closing petty cash returns to the same detail.
                if (selectedManualAccountRow.value != null) {
                    ManualAccountDetailScreen(
                        selectedManualAccountRow.value!!,
                        accountsViewModel,
                        { selectedManualAccountRow.value = null },
                        { showPettyCash.value = true },
                        null
                    )
                } else {
                    AccountsScreen(
                        accountsViewModel,
                        selectedYear.intValue,
                        { row -> selectedManualAccountRow.value = row },
                        { showLedger.value = true },
                        { showPettyCash.value = true },
                        null
                    )
                }
            }

            "budget" -> {
                // Editing is allowed only with canManageFinance; the year picker shares
                // selectedYear with the other tabs.
                BudgetScreen(
                    budgetViewModel,
                    selectedYear.intValue,
                    { year -> selectedYear.intValue = year },
                    availableYears,
                    canEdit = canManageFinance
                )
            }

            "profile" -> {
                ProfileScreen(profileViewModel)
            }

            "home" -> {
                // showDashboard is shared by the home and reports tabs, so a dashboard opened on
                // one tab is still open after switching to the other.
                if (showDashboard.value) {
                    FinanceDashboardScreen(
                        overviewViewModel,
                        selectedYear.intValue,
                        { showDashboard.value = false },
                        {
                            showDashboard.value = false
                            // The dashboard must be cleared before switching, because the reports
                            // tab also checks showDashboard and would otherwise show the dashboard
                            // again.
                            selectedTab.value = "reports"
                        },
                        { selectedDepartment.value = reconciliation.value?.incomeRoot },
                        { showReconciliation.value = true },
                        { selectedDepartment.value = reconciliation.value?.expenseRoot },
                        { showPettyCash.value = true },
                        { showBankStatements.value = true },
                        null
                    )
                } else {
                    val year = selectedYear.intValue
                    // A tile is listed only when both the profile permission check and
                    // access.canShow accept it for this config and role.
                    val tiles = buildHomeTiles(
                        profileViewModel::hasPermission,
                        { tile -> access.canShow(tile, financeTabsConfig, isHqRole) }
                    )
                    val memberId = currentMember.value?.id
                    val planningYear = activeCycle?.planningYear
                    // The month-end and periods openers go through access.runIfAllowed instead of
                    // setting their flags directly. Tile taps and pending actions hand the flag
                    // states to openHomeTile and openPendingAction. openPendingAction also
                    // receives pendingDeepLink, the state the deep-link checks above read.
                    FinanceHomeScreen(
                        year,
                        { selected -> selectedYear.intValue = selected },
                        availableYears,
                        { access.runIfAllowed { showMonthEndClose.value = true } },
                        { access.runIfAllowed { showPeriods.value = true } },
                        access,
                        tiles,
                        { tile ->
                            openHomeTile(
                                tile, access, isHqRole, showPaymentVouchers, showPledges, showDonations,
                                showExpenses, showClaims, showPettyCash, showFinanceInsights, showDashboard,
                                showReconciliation, showIncomeStatement, showAuditTrail, showBalanceSheet,
                                showBankStatements, showFunds, showGivingStatements, showVendors,
                                showDonorReceipts, showPeriods, selectedTab, showBjWorkspace
                            )
                        },
                        vm,
                        { action ->
                            openPendingAction(
                                action, isHqRole, pendingDeepLink, showClaims, showPaymentVouchers,
                                showPettyCash, showPeriods, showPayroll, showBjSubmissions
                            )
                        },
                        memberId,
                        planningYear,
                        null
                    )
                }
            }

            "reports" -> {
                // Both dashboard callbacks only clear the flag, because this tab is already
                // reports.
                if (showDashboard.value) {
                    FinanceDashboardScreen(
                        overviewViewModel,
                        selectedYear.intValue,
                        { showDashboard.value = false },
                        { showDashboard.value = false },
                        { selectedDepartment.value = reconciliation.value?.incomeRoot },
                        { showReconciliation.value = true },
                        { selectedDepartment.value = reconciliation.value?.expenseRoot },
                        { showPettyCash.value = true },
                        { showBankStatements.value = true },
                        null
                    )
                } else {
                    // Each opener sets one detail flag that outranks the tab fallback. The
                    // caller's permission flags are passed in pairs and triples for the screen's
                    // separate checks.
                    ReportsScreen(
                        selectedYear.intValue,
                        { year -> selectedYear.intValue = year },
                        availableYears,
                        { showDashboard.value = true },
                        { showReconciliation.value = true },
                        { showBankStatements.value = true },
                        { showIncomeStatement.value = true },
                        { showLedger.value = true },
                        { showBalanceSheet.value = true },
                        { showAuditTrail.value = true },
                        canViewReportDetails,
                        canViewReportDetails,
                        canApproveReports,
                        canManageFinance,
                        canManageFinance,
                        canManageFinance,
                        null
                    )
                }
            }

            "transactions" -> {
                // Year changes here also move every other year-scoped screen, because selectedYear
                // is shared.
                TransactionsScreen(
                    transactionsViewModel,
                    selectedYear.intValue,
                    { year -> selectedYear.intValue = year },
                    availableYears,
                    canManageFinance,
                    null
                )
            }

            else -> {}
        }
    }
}
