/*
 * Renders a five-page finance report screen for one selected year: a header with the current page
 * title and a close button, a body for the current page, and a footer with Previous and Next
 * buttons and a page indicator. The integer in pagerState picks both the header title from
 * pageLabels and the body branch. A non-null selectedDepartment replaces the page body with a
 * department detail view, while the header and footer stay visible. Page changes and department
 * selection go through action objects that capture these two state holders, and scrollToPage
 * writes the same kind of page index.
 */
@file:JvmName("FinanceOverviewScreen")

package app.finance.ui4

import app.ui.theme.AppTypography
import C5.appBackgroundColor
import C5.appMutedTextColor
import C5.appSecondaryTextColor
import D5.ButtonVariant
import E5.IntStateAction
import F5.TabNavigationAction
import androidx.compose.ui.graphics.vector.ImageVector
import U4.FinanceOverviewPage
import U4.ReconciliationAction
import U4.StateAction
import U4.StateCallback
import U4.StatelessCallback
import V4.FinanceBudgetViewModel
import V4.FinanceOverviewViewModel
import V4.FinanceReportViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import app.ui.AppButton
import app.ui.displayText

@JvmField
var instance: ImageVector? = null

@Composable
fun overviewContent(
    selectedYear: Int,
    availableYears: List<Int>,
    overviewViewModel: FinanceOverviewViewModel,
    reportViewModel: FinanceReportViewModel?,
    budgetViewModel: FinanceBudgetViewModel,
    response: FinanceReconciliationResponse?,
    onNavigateTab: (Int) -> Unit,
    onNavigatePettyCash: () -> Unit,
    onNavigateBankStatements: () -> Unit,
    onExit: () -> Unit,
) {
    // rememberSaveable keeps the page index across activity recreation, and it starts at 0, which
    // is the Cover page. The index must stay within 0..4 because the header uses it directly to
    // index pageLabels.
    val pagerState = rememberSaveable { mutableIntStateOf(0) }
    // Plain remember holds this across recompositions only, so after activity recreation the saved
    // page returns but any open department drilldown is reset to null.
    val selectedDepartment = remember { mutableStateOf<FinanceDepartmentNode?>(null) } // null = show the pages; non-null = department drilldown
    // Its five entries set the header titles, the indicator total and the last index that disables
    // Next.
    val pageLabels = listOf("Cover", "Overview", "Summary", "Departments", "Budget")

    Column(modifier = Modifier.fillMaxSize().background(appBackgroundColor())) {
        // Header: section label, current page title and close button
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(2131694398), color = appSecondaryTextColor(), style = AppTypography.headerLabel)
            Text(
                pageLabels[pagerState.intValue],
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = AppTypography.pageTitle.copy(fontWeight = FontWeight.SemiBold),
            )
            // Calls onExit directly with no extra state handling.
            IconButton(onClick = onExit) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        // weight(1f) gives the body all height left between the header and footer rows.
        Box(modifier = Modifier.weight(1f)) {
            // Copying the state into a local lets Kotlin smart-cast it to non-null for the detail
            // branch. The read also subscribes this scope, so setting selectedDepartment
            // recomposes it.
            val department = selectedDepartment.value
            if (department == null) {
                when (pagerState.intValue) {
                    0 -> {
                        Column(
                            modifier = Modifier.fillMaxSize().padding(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text("Example Finance", style = AppTypography.coverTitle)
                            Spacer(Modifier.height(10.dp))
                            // The selected year is passed as the format argument of the string
                            // resource.
                            Text(
                                stringResource(2131692110, selectedYear),
                                color = appMutedTextColor(),
                                style = AppTypography.coverSubtitle,
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                stringResource(2131694975),
                                color = appSecondaryTextColor(),
                                style = AppTypography.coverBody,
                            )
                        }
                    }

                    // Each action is remembered with the object it captures as its key. If
                    // pagerState or the onNavigateTab lambda changes identity, the action is
                    // rebuilt and does not keep a stale reference. Remembered values inside a when
                    // branch belong to that branch, so they are dropped when the user leaves the
                    // page and created again on return.
                    1 -> {
                        FinanceOverviewPage(
                            overviewViewModel,
                            selectedYear,
                            remember { StatelessCallback(25) },
                            availableYears,
                            remember(pagerState) { IntStateAction(pagerState, 10) },
                            remember(onNavigateTab) { TabNavigationAction(onNavigateTab, 8) },
                            remember(onNavigateTab) { TabNavigationAction(onNavigateTab, 9) },
                            remember(pagerState) { IntStateAction(pagerState, 11) },
                            remember(onNavigateTab) { TabNavigationAction(onNavigateTab, 10) },
                            embedded = true,
                        )
                    }

                    // reportViewModel and response may be null and are passed through unchanged.
                    // The two reconciliation actions are rebuilt whenever response changes, and
                    // both receive selectedDepartment, which lets them reach the drilldown state.
                    2 -> {
                        FinanceSummaryPage(
                            reportViewModel,
                            selectedYear,
                            remember(pagerState) { IntStateAction(pagerState, 12) },
                            remember(onNavigateTab) { TabNavigationAction(onNavigateTab, 11) },
                            remember(response) { ReconciliationAction(response, selectedDepartment, 0) },
                            remember(pagerState) { IntStateAction(pagerState, 13) },
                            remember(response) { ReconciliationAction(response, selectedDepartment, 1) },
                            onNavigatePettyCash,
                            onNavigateBankStatements,
                            null,
                        )
                    }

                    // The department list receives the same selectedDepartment holder that the
                    // detail branch reads, and this is how a selection opens the drilldown.
                    3 -> {
                        FinanceDepartmentsPage(
                            response,
                            remember(pagerState) { IntStateAction(pagerState, 14) },
                            remember { StateCallback(29, selectedDepartment) },
                        )
                    }

                    else -> {
                        // The else branch covers index 4. Because the header lookup would already
                        // fail for any index outside 0..4, only 4 reaches here in practice.
                        FinanceBudgetPage(
                            budgetViewModel,
                            selectedYear,
                            remember { StatelessCallback(25) },
                            availableYears,
                        )
                    }
                }
            } else {
                // Both callbacks capture selectedDepartment. Setting it back to null returns to
                // whichever page pagerState still points at.
                FinanceDepartmentDetail(
                    department,
                    remember { StateAction(27, selectedDepartment) },
                    remember { StateCallback(28, selectedDepartment) },
                )
            }
        }

        // Footer: previous / page indicator / next
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Previous is enabled only when the index is above 0, so on the Cover page it is
            // disabled.
            AppButton(
                text = "Previous",
                modifier = Modifier.weight(1f),
                variant = ButtonVariant.Ghost,
                enabled = pagerState.intValue > 0,
                onClick = remember(pagerState) { IntStateAction(pagerState, 15) },
            )
            // The zero-based index is shown one-based. For example, index 2 displays "3 / 5".
            Text(
                displayText("${pagerState.intValue + 1} / ${pageLabels.size}"),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = AppTypography.pageIndicator,
            )
            // Next is enabled only while the index is below lastIndex (4), so it is disabled on
            // the Budget page.
            AppButton(
                text = "Next",
                modifier = Modifier.weight(1f),
                variant = ButtonVariant.Ghost,
                enabled = pagerState.intValue < pageLabels.lastIndex,
                onClick = remember(pagerState) { IntStateAction(pagerState, 16) },
            )
        }
    }
}

// Sets the current report page.
fun scrollToPage(pager: MutableIntState, page: Int) {
    // No bounds check is made here, so callers must pass 0..4. The write notifies every composable
    // that reads intValue, and the header, body and footer all recompose for the new page.
    pager.intValue = page
}
