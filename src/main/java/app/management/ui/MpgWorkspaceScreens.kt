/*
 * Renders the MPG workspace screen, which fetches an MpgWorkspaceResponse through APIClient and
 * then shows a tabbed summary, per-seat task panels or a renewals view. MpgWorkspaceScreen holds
 * all the state and decides which view to draw. A reconciliation or budget screen selected from a
 * child replaces the whole workspace, and a letter dialog is drawn on top of it. The helpers
 * workspaceHeader, section, taskPanel, sections, actionButton and roleTitle only draw what they
 * are given and report user actions back through callbacks. The screen reloads when a counter
 * state is bumped, because the load effect is keyed on that counter.
 */
package app.management.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui2.UnifiedApprovalItem as ApprovalItem
import app.ui.ArrowUpSurface
import app.ui.ScreenHeader as HeaderTitleBlock
import app.ui.requestCard
import app.ui.theme.BodyTextStyle
import app.ui.theme.ColorTokens.errorColor
import app.ui.theme.TextStyles.small as SmallTextStyle
import app.ui.theme.ThemeSpacing.itemSpacing as ItemSpacing
import app.ui.theme.ThemeSpacing.screenPadding as ScreenPadding
import app.ui.theme.accentColor
import app.ui.theme.mutedTextColor
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.MpgRenewalsRules
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.management.model.MpgWorkspaceRules
import com.melvaza.churchos.network.APIClient
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun workspaceHeader(title: String, subtitle: String?, onBack: () -> Unit, label: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        HeaderTitleBlock(title, label, subtitle.orEmpty(), Modifier.weight(1f))
    }
}

@Composable
fun section(title: String, content: @Composable () -> Unit) {
    ArrowUpSurface(Modifier.fillMaxWidth()) {
        Text(title, style = BodyTextStyle.copy(fontWeight = FontWeight.SemiBold))
        content()
    }
}

@Composable
fun MpgWorkspaceScreen(
    client: APIClient,
    onBack: () -> Unit,
    fallback: @Composable () -> Unit,
    onOpenApproval: (ApprovalItem) -> Unit,
    onOpenMeetings: () -> Unit,
    onOpenMeeting: (String) -> Unit,
    onOpenPlanningLetter: () -> Unit,
    onOpenWeeklyReport: () -> Unit,
    onOpenPettyCash: () -> Unit,
    summaryTab: String = "summary",
) {
    val context = LocalContext.current
    var workspace by remember { mutableStateOf<MpgWorkspaceResponse?>(null) }
    var loadFailed by remember { mutableStateOf(false) }
    // Holds the selected tab key, which may name a seat, "summary" or "renewals"; it starts at
    // summaryTab.
    var tab by rememberSaveable { mutableStateOf(summaryTab) }
    // Bumped to reload the workspace
    var refreshKey by remember { mutableIntStateOf(0) }
    // A non-null value is the initial tab index for the budget screen, and it also makes that
    // screen replace the workspace.
    var budgetTab by rememberSaveable { mutableStateOf<Int?>(null) }
    // A non-null cycle id opens the full-screen reconciliation view for that cycle.
    var reconciliationCycle by rememberSaveable { mutableStateOf<String?>(null) }
    // A non-null letter shows LetterDialog over the workspace.
    var letter by remember { mutableStateOf<MpgWorkspaceResponse.Letter?>(null) }

    // Asks the system to open the URL in whatever app handles ACTION_VIEW for it.
    fun openDocument(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Runs once on entry and again each time refreshKey changes. Each run clears the error flag
    // but keeps the old workspace, so stale data stays visible until the new result arrives.
    LaunchedEffect(refreshKey) {
        loadFailed = false
        client.fetchMpgWorkspace { result ->
            result.fold(onSuccess = { workspace = it }, onFailure = { loadFailed = true })
        }
    }

    val data = workspace
    // The fallback is shown only after data has loaded and denies access; while loading, the
    // normal screen with its spinner is drawn.
    if (data != null && !data.canWorkspace) {
        fallback()
        return
    }
    // Reconciliation is checked before the budget, so if both are set the reconciliation view
    // wins. Back, whether the system gesture or the header arrow, clears the cycle and returns to
    // the workspace.
    reconciliationCycle?.let { cycleId ->
        BackHandler { reconciliationCycle = null }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(ScreenPadding),
            verticalArrangement = Arrangement.spacedBy(ItemSpacing),
        ) {
            workspaceHeader(stringResource(R.string.mpg_workspace_reconciliation_title), null, { reconciliationCycle = null }, stringResource(R.string.txt_reconciliation_cycle))
            CycleReconciliation(client, cycleId)
            Spacer(Modifier.height(24.dp))
        }
        return
    }
    // Budget and reconciliation ids come from the loaded data; if the saved budgetTab outlives a
    // lost workspace, null ids are passed.
    budgetTab?.let { initialTab ->
        val closeBudget = { budgetTab = null }
        BackHandler(onBack = closeBudget)
        cycleBudgetScreen(client, onBack = closeBudget, initialTab = initialTab, cycleId = data?.bajetMpg?.cycleId, unitId = data?.bajetMpg?.unitId)
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ScreenPadding),
        verticalArrangement = Arrangement.spacedBy(ItemSpacing),
    ) {
        workspaceHeader(
            stringResource(R.string.cycle_budget_mpg_not_grouped_title),
            stringResource(R.string.cycle_budget_mpg_not_grouped_message),
            onBack,
            stringResource(R.string.txt_reconciliation_cycle),
        )
        // An error takes priority over data, so a failed reload shows the error text even when an
        // older workspace is still in memory.
        when {
            loadFailed -> Text(stringResource(R.string.txt_open_document), color = errorColor(), style = BodyTextStyle)
            data == null -> Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = accentColor())
                Text(stringResource(R.string.txt_open_document_2), color = mutedTextColor(), style = SmallTextStyle)
            }
            else -> {
                val seatTabs = MpgWorkspaceRules.seatTabs(data)
                val tabs = MpgRenewalsRules.tabs(data)
                val renewals = data.renewals
                // A tab key missing from the tab list maps to index 0 for the indicator, while the
                // tab value itself is kept. For example, with tab "x" and tabs ["summary", ...],
                // the first tab is highlighted.
                val selectedIndex = tabs.indexOf(tab).let { if (it < 0) 0 else it }
                ScrollableTabRow(selectedTabIndex = selectedIndex, edgePadding = 0.dp) {
                    tabs.forEach { key ->
                        Tab(selected = key == tab, onClick = { tab = key }, text = { Text(roleTitle(key)) })
                    }
                }
                val seatHeader: @Composable () -> Unit = {
                    Text(roleTitle(tab), style = BodyTextStyle.copy(fontWeight = FontWeight.SemiBold))
                }
                // A "renewals" tab without renewals data falls through to the next checks.
                // Reloading from RenewalsScreen increments refreshKey, which re-runs the load
                // effect.
                if (tab == "renewals" && renewals != null) {
                    RenewalsScreen(client, renewals, onReload = { refreshKey++ })
                } else if (tab == "summary" || !seatTabs.contains(tab)) {
                    seatHeader()
                    sections(data, seatTabs, { tab = it }, { reconciliationCycle = it }, onOpenMeetings, onOpenMeeting, { letter = it })
                } else {
                    seatHeader()
                    taskPanel(
                        data,
                        tab,
                        onOpenApproval,
                        ::openDocument,
                        { budgetTab = it },
                        { reconciliationCycle = it },
                        onOpenMeetings,
                        onOpenPlanningLetter,
                        onOpenWeeklyReport,
                        onOpenPettyCash,
                    )
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }
    // Drawn after the column so the dialog sits above the workspace; onBack closes it by clearing
    // letter.
    letter?.let {
        LetterDialog(client = client, cycleId = it.planningCycleId, letterTitle = it.title, onBack = { letter = null })
    }
}

@Composable
fun taskPanel(
    response: MpgWorkspaceResponse,
    seat: String,
    onOpenApproval: (ApprovalItem) -> Unit,
    onOpenDocument: (String) -> Unit,
    onOpenBudget: (Int) -> Unit,
    onOpenReconciliation: (String) -> Unit,
    onOpenMeetings: () -> Unit,
    onOpenPlanningLetter: () -> Unit,
    onOpenWeeklyReport: () -> Unit,
    onOpenPettyCash: () -> Unit,
) {
    // Which items count as pending for this seat is decided by MpgWorkspaceRules.pendingFor.
    val items = MpgWorkspaceRules.pendingFor(response, seat)
    val bajetMpg = response.bajetMpg
    Text(text = stringResource(R.string.mpg_workspace_my_pending), style = BodyTextStyle.copy(fontWeight = FontWeight.SemiBold))
    if (items.isEmpty()) {
        // The deputy seat "timbalan_pengerusi" gets its own empty message; every other seat shares
        // the general one.
        Text(
            text = stringResource(if (seat == "timbalan_pengerusi") R.string.mpg_workspace_deputy_empty else R.string.mpg_workspace_empty_message),
            color = mutedTextColor(),
            style = SmallTextStyle,
        )
    }
    items.forEach { item ->
        requestCard(item, isSelected = false, onClick = { onOpenApproval(item) }, onApprove = {}, onReject = {}, showCheckbox = false)
    }
    section(stringResource(R.string.txt_task_panel)) {
        actionButton(stringResource(R.string.mpg_workspace_open_meeting), onClick = onOpenMeetings)
        // Budget and reconciliation buttons appear only when bajetMpg exists. The budget button is
        // highlighted only for "pengerusi" and always opens tab 0.
        if (bajetMpg != null) {
            actionButton(stringResource(R.string.mpg_workspace_budget_allocation), seat == "pengerusi") { onOpenBudget(0) }
            // The button is shown even without a cycleId, but then tapping it does nothing.
            actionButton(stringResource(R.string.mpg_workspace_open_reconciliation)) { bajetMpg.cycleId?.let(onOpenReconciliation) }
        }
        actionButton(stringResource(R.string.mpg_workspace_planning_letter), onClick = onOpenPlanningLetter)
        actionButton(stringResource(R.string.mpg_workspace_latest_weekly_cycle), onClick = onOpenWeeklyReport)
        actionButton(stringResource(R.string.cc_menu_petty_cash), onClick = onOpenPettyCash)
    }
    // The tasks section is drawn only when myTasks has entries.
    if (response.myTasks.isNotEmpty()) {
        section(stringResource(R.string.txt_task_panel_2)) { Column(content = MyTasksCard(response).content) }
    }
}

@Composable
fun actionButton(label: String, highlighted: Boolean = false, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(label, fontWeight = if (highlighted) FontWeight.SemiBold else null)
    }
}

@Composable
fun sections(
    response: MpgWorkspaceResponse,
    seatTabs: List<String>,
    onSelectTab: (String) -> Unit,
    onOpenReconciliation: (String) -> Unit,
    onOpenMeetings: () -> Unit,
    onOpenMeeting: (String) -> Unit,
    onOpenLetter: (MpgWorkspaceResponse.Letter) -> Unit,
) {
    section(stringResource(R.string.txt_sections_4)) {
        Text(stringResource(R.string.mpg_workspace_open_handoffs) + ": " + response.pendingMeetingHandoffs, style = SmallTextStyle)
    }
    section(stringResource(R.string.txt_sections_5)) {
        // Each seat button switches the parent's tab to that seat, which makes it render the task
        // panel.
        seatTabs.forEach { seat -> actionButton(roleTitle(seat), false) { onSelectTab(seat) } }
    }
    section(stringResource(R.string.mpg_workspace_reconciliation_title)) {
        // The reconciliation button appears only when the budget has a cycleId.
        response.bajetMpg?.cycleId?.let { cycleId ->
            actionButton(stringResource(R.string.mpg_workspace_open_reconciliation)) { onOpenReconciliation(cycleId) }
        }
    }
    section(stringResource(R.string.txt_sections_3)) {
        // Each pending meeting gets a button labelled with its title, or an empty label when the
        // title is null, and it opens the meeting by id.
        response.pendingMeetings.forEach { meeting -> actionButton(meeting.title.orEmpty()) { onOpenMeeting(meeting.id) } }
        actionButton(stringResource(R.string.mpg_workspace_open_meeting), onClick = onOpenMeetings)
    }
    section(stringResource(R.string.txt_sections)) {
        // The budget block shows cycle and unit separated by " · ", and it stays empty when there
        // is no budget.
        response.bajetMpg?.let { budget -> Text("${budget.cycleId} · ${budget.unitId}", style = SmallTextStyle) }
    }
    section(stringResource(R.string.txt_sections_2)) {
        // Only the first letter is offered; tapping it hands the letter to the parent, which opens
        // the dialog.
        response.firstLetter?.let { letter -> actionButton(letter.title.orEmpty()) { onOpenLetter(letter) } }
    }
}

@Composable
fun roleTitle(raw: String): String = stringResource(
    when (raw) {
        "pengerusi" -> R.string.mpg_workspace_chairman
        "setiausaha" -> R.string.mpg_workspace_secretary
        "timbalan_pengerusi" -> R.string.mpg_workspace_deputy_chairman
        "summary" -> R.string.summary_sing
        "renewals" -> R.string.renewals_tab
        else -> R.string.mpg_workspace_committee_member
    }
)
