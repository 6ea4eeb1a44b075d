/*
 * Renders a scrollable finance summary: a header, a three-tab row and a content area chosen from
 * states the caller owns. The selected tab, loading flag, reconciliation data, petty cash summary
 * and selected month all arrive as MutableState. The screen reads them on recomposition and writes
 * only the tab index itself. The content area shows a spinner, then an empty-state panel, then the
 * selected tab's section once reconciliation data exists. Month selection goes to the view model,
 * and the click callbacks are handed on to the tab sections.
 */
package app.finance.ui3

import com.melvaza.churchos.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui2.SettingsTabContent
import app.finance.ui4.BalanceSheetContent
import app.finance.ui4.ReconciliationContent
import app.finance.ui4.TrialBalanceContent
import app.finance.viewmodel.FinanceReconciliationViewModel
import app.ui.ArrowUpSurface
import app.ui.StringResourceIds2
import app.ui.TitledHeader
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary

/**
 * The inner when only handles selectedTab values 0, 1 and 2; for any other value the content area
 * renders nothing.
 */
@Composable
fun FinanceSummaryScreen(
    innerPadding: PaddingValues,
    expanded: Boolean,
    period: Int,
    viewModel: FinanceReconciliationViewModel,
    onFundReconciliationClick: () -> Unit,
    onBalanceSheetClick: () -> Unit,
    onTrialBalanceClick: () -> Unit,
    onPettyCashClick: () -> Unit,
    onPettyCashItemClick: () -> Unit,
    onRetryClick: () -> Unit,
    selectedTab: MutableState<Int>,
    isLoading: MutableState<Boolean>,
    reconciliationState: MutableState<FinanceReconciliationResponse?>,
    pettyCashState: MutableState<PettyCashAccountsSummary?>,
    selectedMonthState: MutableState<String?>,
) {
    // Padding order matters: innerPadding and the background come before the scroll, and the
    // spacing padding comes after it, so that spacing scrolls with the content. The expanded flag
    // picks the wider spacing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(if (expanded) ThemeSpacing.screenPaddingExpanded else ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The subtitle formats the integer period into the fmt_for_period string resource.
        TitledHeader(
            title = StringResourceIds2.formatIntegerString("Financial Position"),
            eyebrow = "FINANCE SUMMARY",
            subtitle = stringResource(R.string.fmt_for_period, period)
        )

        // The list order fixes the index mapping used below: 0 is fund reconciliation, 1 is
        // balance sheet and 2 is trial balance.
        val tabs = listOf("Fund Reconciliation", "Balance Sheet", "Trial Balance")
        TabRow(
            selectedTabIndex = selectedTab.value,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = ColorTokens.getAccent()
        ) {
            // Clicking a tab writes its index into the shared selectedTab state, which recomposes
            // both the tab row and the content below.
            tabs.forEachIndexed { index: Int, title: String ->
                Tab(
                    selected = selectedTab.value == index,
                    onClick = { selectedTab.value = index },
                    text = { Text(title) }
                )
            }
        }

        // --- Content based on state ---
        // A spinner is shown only while loading with no reconciliation data yet.
        val isLoadingState = isLoading.value
        // Copying the state value into a local val lets the compiler smart-cast it to non-null in
        // the else branch, which a direct read of the delegated value property would not allow.
        val currentReconciliation = reconciliationState.value

        // Branch order matters. Loading with data already present falls through to the else
        // branch, so existing content stays on screen during a refresh. For example, isLoading
        // true with a non-null response shows the tabs, not the spinner.
        when {
            isLoadingState && currentReconciliation == null -> {
                // The fixed 140 dp height keeps a stable placeholder area while nothing else is
                // shown.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ColorTokens.getAccent())
                }
            }

            // Reached only when loading is false and there is still no reconciliation data; the
            // panel shows a message built from the period.
            currentReconciliation == null -> {
                ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth()) {
                    SettingsTabContent(
                        message = period
                    )
                }
            }

            else -> {
                // `currentReconciliation` is smart-cast to non-null in this branch.
                when (selectedTab.value) {
                    0 -> {
                        // Keying remember on viewModel keeps one lambda instance across
                        // recompositions, so ReconciliationContent does not get a new callback on
                        // every pass; a different view model yields a new lambda.
                        val onMonthSelected = remember(viewModel) {
                            { month: String -> viewModel.selectMonth(month) }
                        }
                        // The month chips select a month; the screen's own onPettyCashItemClick is
                        // passed as the petty cash section's click.
                        ReconciliationContent(
                            reconData = currentReconciliation,
                            accountSummary = pettyCashState.value,
                            selectedSummaryMonth = selectedMonthState.value.orEmpty(),
                            onRunAction = onMonthSelected,
                            onRetry = onFundReconciliationClick,
                            onNavigateUp = onBalanceSheetClick,
                            onNavigateUp2 = onTrialBalanceClick,
                            select = onPettyCashClick,
                            onRefresh = onPettyCashItemClick,
                            onActionsClick = onRetryClick
                        )
                    }

                    // The balance sheet tab gets only the balanceSheet part of the response, plus
                    // four of the screen's callbacks.
                    1 -> BalanceSheetContent(
                        content = currentReconciliation.balanceSheet,
                        onAuthenticationComplete = onFundReconciliationClick,
                        onCard = onBalanceSheetClick,
                        onConfirmAction = onTrialBalanceClick,
                        onPlugin = onPettyCashClick
                    )

                    // The trial balance tab gets only the trialBalance part of the response and
                    // three of the callbacks.
                    2 -> TrialBalanceContent(
                        data = currentReconciliation.trialBalance,
                        onAuthenticationComplete = onBalanceSheetClick,
                        onSubmit = onTrialBalanceClick,
                        onClick = onPettyCashClick
                    )
                }
            }
        }
    }
}
