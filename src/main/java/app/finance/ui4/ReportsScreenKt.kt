/*
 * Lays out the financial reports hub: a header, a year picker and a column of cards, each shown
 * only when its show flag is true and sending its click to the matching callback. The column
 * scrolls vertically and uses wider padding on screens 600dp or wider. The screen holds no state
 * of its own; the selected year and the list of years come from the caller, and a new pick goes
 * back through onYearSelected.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Receipt
import app.ui.AccountIcons
import app.ui.ChartIcons
import app.ui.ReportIcons
import app.ui.StringResourceIds2
import app.ui.TitledHeader
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R

var reportsScreenIcon: ImageVector? = null

/**
 * Each on* callback pairs with one card; showSummarySections controls two cards, Finance Summary
 * and Department Reports, while each other show flag controls one.
 */
@Composable
fun ReportsScreen(
    year: Int,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    onNavigateToSummary: () -> Unit,
    onDepartmentReports: () -> Unit,
    onBankStatements: () -> Unit,
    onWeeklyFinanceReport: () -> Unit,
    onBankReconciliation: () -> Unit,
    onWeeklyRollup: () -> Unit,
    onMeetingReports: () -> Unit,
    showMeetingReports: Boolean,
    showSummarySections: Boolean,
    showWeeklyReport: Boolean,
    showWeeklyRollup: Boolean,
    showBankStatements: Boolean,
    showBankReconciliation: Boolean,
    modifier: Modifier = Modifier
) {
    // Width is read from the current configuration, so a rotation or resize that crosses 600dp
    // recomposes the screen with the other padding.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    // verticalScroll comes before padding in the chain, so the padding sits inside the scrolled
    // content and scrolls with it rather than staying fixed around the viewport.
    Column(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(if (isTablet) ThemeSpacing.screenPaddingWide else ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)
    ) {
        // The header's weight(1f) makes it fill the row's remaining width, so long titles and
        // subtitles wrap inside it rather than overflow.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitledHeader(
                title = StringResourceIds2.formatIntegerString("Reports"),
                eyebrow = "FINANCIAL REPORTS",
                subtitle = StringResourceIds2.formatIntegerString("Weekly report rollups, summaries, and bank statements."),
                modifier = Modifier.weight(1f)
            )
        }
        // YearSelector gets the selection and the choices from the caller and reports picks
        // through onYearSelected; none of the cards below take the year.
        YearSelector(year, onYearSelected, availableYears)
        Text(StringResources.stringResource(R.string.txt_reports_screen_4), color = ColorTokens.getInkFaint(), style = TextStyles.bodyStrongStyle)
        // Cards appear in this fixed order: weekly rollup, meeting reports, finance summary,
        // weekly report, department reports, bank statements, bank reconciliation; a false flag
        // removes its card, and the column's spacing closes up around it.
        if (showWeeklyRollup) {
            InfoCard(StringResources.stringResource(R.string.txt_reports_screen_3), StringResourceIds2.formatIntegerString("Weekly report rollup and pending Finance work."), Icons.Filled.Assessment, onWeeklyRollup)
        }
        if (showMeetingReports) {
            // Only some cards pass a permissionKey, and finance.reconciliation is shared by
            // Finance Summary and Bank Reconciliation.
            InfoCard(StringResources.stringResource(R.string.txt_reports_screen_2), StringResources.stringResource(R.string.txt_reports_screen), Icons.Filled.Groups, onMeetingReports, permissionKey = "finance.meeting_reports")
        }
        if (showSummarySections) {
            InfoCard(StringResourceIds2.formatIntegerString("Finance Summary"), StringResourceIds2.formatIntegerString("Fund reconciliation, balance sheet, trial balance, and petty cash holding."), ChartIcons.getBarChartIcon(), onNavigateToSummary, permissionKey = "finance.reconciliation")
        }
        if (showWeeklyReport) {
            InfoCard(StringResourceIds2.formatIntegerString("Weekly Finance Report"), StringResourceIds2.formatIntegerString("Sunday offering count, collections, and sign-offs."), Icons.Filled.Receipt, onWeeklyFinanceReport)
        }
        if (showSummarySections) {
            InfoCard(StringResourceIds2.formatIntegerString("Department Reports"), StringResourceIds2.formatIntegerString("Department accounts hierarchy, balances, and allocations."), AccountIcons.getAccountBalanceIcon(), onDepartmentReports)
        }
        if (showBankStatements) {
            InfoCard(StringResourceIds2.formatIntegerString("Bank Statements"), StringResourceIds2.formatIntegerString("Imported bank statements, monthly closing balances, and reconciliation."), ReportIcons.getReportIcon(), onBankStatements, permissionKey = "finance.statement_import")
        }
        if (showBankReconciliation) {
            InfoCard(StringResourceIds2.formatIntegerString("Bank Reconciliation"), StringResourceIds2.formatIntegerString("Match imported statement rows with account ledger entries."), AccountIcons.getAccountBalanceIcon(), onBankReconciliation, permissionKey = "finance.reconciliation")
        }
    }
}
