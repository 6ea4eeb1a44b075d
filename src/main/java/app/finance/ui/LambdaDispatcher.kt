/*
 * Implements a two-argument function that stands in for many call sites in one class: the selector
 * fixed at construction decides which body invoke runs and how the two captured values are cast.
 * Most selectors treat the arguments as a Composer and an Int and re-run one composable, passing
 * receiver and owner as its first two parameters. Selector 13 starts a reconciliation in the view
 * model's coroutine scope, and selector 14 reports an outcome by calling a callback or by writing
 * a message into state. The captured values must match the types the chosen branch expects.
 */
package app.finance.ui

import H0.n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.ui.LaunchContextSection
import app.ui.MainNavigation
import app.ui.showDailyVerse
import app.ui.showMembership
import app.ui.showFinanceSummary
import app.ui.showClaims
import app.finance.ui.MenuItem
import app.ui.AccessDetails
import app.ui.infoBanner
import app.ui.SessionCard
import app.ui.availableWidgetRow
import app.ui.dashboardSettings
import app.attendance.barChart
import app.finance.ui2.NotificationItem
import app.finance.ui3.FlagCallback
import app.finance.ui3.showRefusalStrip
import app.finance.ui3.CampaignRowItem
import app.finance.ui3.attendanceRow
import app.finance.ui3.totalsSection
import app.finance.ui3.WeeklySummary
import app.finance.ui4.BudgetItemRow
import app.finance.ui4.renderRequestCard
import app.finance.ui4.renderOtherRequestCard
import app.finance.ui4.AccountsSummaryContent
import app.finance.ui4.RequestRowItem
import app.finance.ui4.PayToSection
import app.finance.ui4.showParsedPreview
import app.finance.ui4.ReportSignatures
import app.finance.ui4.MethodDetailScreen
import app.finance.ui4.showBookItem
import app.finance.viewmodel.CreateReconciliation
import app.finance.viewmodel.ReconciliationViewModel
import app.dashboard2.DashboardViewModel
import app.growth.ui.BibleStudyMethod
import app.notifications.SessionViewModel
import attendance.model.AttendanceRosterMember
import attendance.model.AttendanceSessionSummary
import attendance.model.WeeklyAttendanceReportRow
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.FinanceBudgetItem
import com.melvaza.churchos.finance.model.MyOtherRequestItem
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.finance.model.PettyCashDetailData
import com.melvaza.churchos.finance.model.PettyCashExpenseType
import com.melvaza.churchos.finance.model.PettyCashPayTo
import com.melvaza.churchos.finance.model.PettyCashRequestRow
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.network.OrganizationResolvedAccess
import dashboard.model.DailyVersePayload
import dashboard.model.DashboardWidget
import dashboard.model.FinanceSummaryData
import dashboard.model.MyClaimsData
import dashboard.model.MyMembershipData
import app.finance.api.ServerParsedStatement
import app.finance.api.ServerStatementSummary
import app.finance.data.FinanceApi
import kotlinx.coroutines.launch

/**
 * Recompose and callback lambdas sharing one class; [selector] picks the body,
 * [receiver] and [owner] are the captured values.
 */
class LambdaDispatcher(
    private val selector: Int,
    private val receiver: Any?,
    private val owner: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * Types are checked only here, when the lambda runs. A selector-2 instance built with a
     * MyMembershipData receiver is created without complaint but throws ClassCastException here,
     * because branch 2 casts to DailyVersePayload.
     */
    override fun invoke(p1Any: Any?, p2Any: Any?) { when (selector) {
        0 -> {
            // In the composable branches p1Any must be the Composer doing the recomposition, and
            // p2Any must be an Int or the cast throws.
            val composer = p1Any as Composer
            p2Any as Int
            // The value from updateChangedFlags becomes the callee's last argument. The constant
            // is 1 in most branches and 9, 49 or 57 in others, and each branch keeps its own.
            val changed = updateChangedFlags(1)
            LaunchContextSection(receiver as SessionViewModel, owner as n_2, composer, changed)
        }
        1 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            MainNavigation(receiver as SessionViewModel, owner as Modifier, composer, changed)
        }
        2 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            showDailyVerse(receiver as DailyVersePayload, owner as () -> Unit, composer, changed)
        }
        3 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            showMembership(receiver as MyMembershipData, owner as () -> Unit, composer, changed)
        }
        4 -> {
            val composer = p1Any as Composer
            p2Any as Int
            // Branches 4 and 5 pass 9 rather than 1, even though their argument shapes match
            // branches 2 and 3.
            val changed = updateChangedFlags(9)
            showFinanceSummary(receiver as FinanceSummaryData, owner as () -> Unit, composer, changed)
        }
        5 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(9)
            showClaims(receiver as MyClaimsData, owner as () -> Unit, composer, changed)
        }
        6 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            MenuItem(receiver as NotificationItem, owner as () -> Unit, composer, changed)
        }
        7 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(49)
            AccessDetails(receiver as OrganizationResolvedAccess, owner as () -> Unit, composer, changed)
        }
        8 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            infoBanner(receiver as AttendanceSessionSummary, owner as () -> Unit, composer, changed)
        }
        9 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            // Here owner is a plain String rather than a callback.
            SessionCard(receiver as AttendanceRosterMember, owner as String, composer, changed)
        }
        10 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            // The list cast does not check element types, and a null or non-Double owner fails the
            // cast.
            barChart(receiver as List<WeeklyAttendanceReportRow>, owner as Double, composer, changed)
        }
        11 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            availableWidgetRow(receiver as DashboardWidget, owner as () -> Unit, composer, changed)
        }
        12 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(57)
            dashboardSettings(receiver as DashboardViewModel, owner as () -> Unit, composer, changed)
        }
        13 -> {
            // Selector 13 is a callback rather than a composable: p1Any is the account id and
            // p2Any is the statement summary to reconcile.
            val accountId = p1Any as String
            val statement = p2Any as BankStatementAccountSummary
            // A new FlagCallback with its own selector 28 is built on every invocation over the
            // Boolean state held in owner, and it becomes CreateReconciliation's fourth argument.
            val onErrorSetter = FlagCallback(28, owner as MutableState<Boolean>)
            val vm = receiver as ReconciliationViewModel
            // isSaving is read once before launching, so a call made while a save is running does
            // nothing. Otherwise CreateReconciliation runs in viewModelScope and is cancelled if
            // the view model is cleared.
            if (!vm.isSaving.value) { vm.viewModelScope.launch { CreateReconciliation(vm, statement, accountId, onErrorSetter) } }
        }
        14 -> {
            // Selector 14 takes a success flag and an optional message. (true, anything) calls the
            // receiver callback and ignores the message; (false, "Network error") writes that text
            // into the owner state; (false, null) sets it to null.
            val succeeded = p1Any as Boolean
            val message = p2Any as String?
            if (succeeded) (receiver as () -> Unit).invoke() else (owner as MutableState<String?>).value = message
        }
        15 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            BudgetItemRow(receiver as FinanceBudgetItem, owner as () -> Unit, composer, changed)
        }
        16 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            showRefusalStrip(receiver as EventGateRefusal, owner as Modifier, composer, changed)
        }
        17 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            renderRequestCard(receiver as MyRequestItem, owner as () -> Unit, composer, changed)
        }
        18 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            renderOtherRequestCard(receiver as MyOtherRequestItem, owner as () -> Unit, composer, changed)
        }
        19 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            // owner is cast to a list of expense types without its element type being checked.
            AccountsSummaryContent(receiver as PettyCashAccountsSummary, owner as List<PettyCashExpenseType>, composer, changed)
        }
        20 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            RequestRowItem(receiver as PettyCashRequestRow, owner as () -> Unit, composer, changed)
        }
        21 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            PayToSection(receiver as PettyCashDetailData, owner as PettyCashPayTo, composer, changed)
        }
        22 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            showParsedPreview(receiver as ServerParsedStatement, owner as ServerStatementSummary, composer, changed)
        }
        23 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            CampaignRowItem(receiver as StewardshipCampaignRow, owner as () -> Unit, composer, changed)
        }
        24 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(49)
            attendanceRow(receiver as WeeklyReportRow, owner as (String) -> Unit, composer, changed)
        }
        25 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(49)
            // The map and the two-argument callback are cast without checking key, value or
            // parameter types.
            totalsSection(receiver as Map<String, Double>, owner as (String, Int) -> Unit, composer, changed)
        }
        26 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            WeeklySummary(receiver as WeeklyReportRow, owner as Modifier, composer, changed)
        }
        27 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            // ReportSignatures takes the FinanceApi as receiver and the row as owner, the reverse
            // of branches 24 and 26, where the row is the receiver.
            ReportSignatures(receiver as FinanceApi, owner as WeeklyReportRow, composer, changed)
        }
        28 -> {
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(49)
            MethodDetailScreen(receiver as BibleStudyMethod, owner as () -> Unit, composer, changed)
        }
        else -> {
            // Every selector outside 0 to 28, such as 29 or -1, lands here and renders
            // showBookItem with an (Int) -> Unit callback.
            val composer = p1Any as Composer
            p2Any as Int
            val changed = updateChangedFlags(1)
            showBookItem(receiver as BibleBook, owner as (Int) -> Unit, composer, changed)
        }
    } }
}
