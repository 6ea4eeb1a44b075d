/*
 * Renders the ministry module's tabs and the detail screens pushed above them. MinistryTabHost
 * treats the last entry of a shared back stack as the screen to draw: tabs and detail screens push
 * route objects through an open callback that appends to that list, and back removes the last
 * entry, so an empty stack shows the selected tab. Most screens collect StateFlows from the one
 * MinistryViewModel and start their loads in LaunchedEffect keyed on an id. The proposal, report,
 * unit and event screens ignore a loaded response whose id differs from the one they asked for,
 * since each of those flows holds a single response. The serving profile, rota and event budget
 * sections keep their own state and call the repository's client directly, and private helpers
 * supply the shared row, title, label and error layouts.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui3.SaveMenuOrBudgetAction
import app.finance.ui3.UnitProposalContent
import app.finance.ui4.MemberScreens
import app.membership.MembershipViewModel
import app.network.service.MembershipApi
import app.management.ManagementApi
import app.management.ui.MeetingDetailScreen
import app.management2.LeadershipViewModel
import app.ministry.MinistryViewModel
import app.ui.CurrencyFormatter
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.ministry.model.AturcaraTemplateAddPayload
import com.melvaza.churchos.ministry.model.EventEvaluationPayload
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import kotlinx.coroutines.launch

/** What a module-item link to a department asks the unit screen to show first. */
enum class ReportKind { BUDGET }

/** A screen pushed above the ministry module's tabs that no DepartmentRoute stands for. */
sealed interface MinistryPage {
    /**
     * Carries only the release id; CrossReleaseDetailScreen finds the release by that id in the
     * loaded releases list.
     */
    data class CrossRelease(val id: String) : MinistryPage
    /**
     * The event id; EventWorkspaceScreen loads both the event and its workspace with it.
     */
    data class Event(val id: String) : MinistryPage
    /**
     * Opens the proposal form; once the form reports a saved id, this entry is replaced on the
     * stack by a Proposal route.
     */
    data object NewProposal : MinistryPage
    /**
     * Opens the report form and, like NewProposal, is replaced by a Report route once the form
     * returns an id.
     */
    data object NewReport : MinistryPage
}

/**
 * The tabs of the ministry solution (SolutionCatalog "ministry") and the screens pushed above them:
 * the DepartmentRoute destinations (Proposal, Report, CellGroup, MeetingKey, MemberKey) and MinistryPage.
 */
@Composable
fun MinistryTabHost(
    selectedTab: String,
    backStack: MutableList<Any>,
    viewModel: MinistryViewModel,
    currentMemberId: String?,
) {
    // On an empty stack this does nothing, because removeAt(lastIndex) would be called with -1 and
    // throw.
    val onBack: () -> Unit = { if (backStack.isNotEmpty()) backStack.removeAt(backStack.lastIndex) }
    // Only the top entry is drawn. Proposal, Report, CellGroup, MeetingKey and MemberKey match by
    // type, MinistryPage entries by their own cases, and null, meaning an empty stack, falls
    // through to the tabs. An entry of any other type draws nothing.
    when (val top = backStack.lastOrNull()) {
        is Proposal -> ProposalDetailScreen(top.proposalId, top.title, viewModel, onBack, currentMemberId)
        is Report -> ReportDetailScreen(top.reportId, top.title, viewModel, onBack)
        is CellGroup -> UnitDetailScreen(top.unitId, top.unitName, viewModel, onBack, null, false) { backStack.add(it) }
        is MeetingKey -> {
            // A department's meeting opens on the meeting page of Management, which shows the meeting it has loaded.
            val leadership = remember(viewModel) { LeadershipViewModel(ManagementApi(viewModel.repository.client)) }
            // Keyed on meetingId so that pushing a different meeting loads it again. The
            // LeadershipViewModel above lives only while this branch stays composed, and it is
            // built again when the branch is left and entered anew.
            LaunchedEffect(top.meetingId) { leadership.loadMeeting(top.meetingId) }
            // The screen gets the id as well as the view model, so it can match the meeting it
            // shows against the one requested.
            MeetingDetailScreen(leadership, top.meetingId, onBack)
        }
        is MemberKey -> {
            // Built on the same repository client as the ministry view model, and remembered only
            // while a member page stays on top.
            val membership = remember(viewModel) { MembershipViewModel(MembershipApi(viewModel.repository.client)) }
            MemberScreens.MemberDetailScreen(top.memberId, membership, onBack)
        }
        is MinistryPage.CrossRelease -> CrossReleaseDetailScreen(viewModel, top.id, onBack)
        is MinistryPage.Event -> EventWorkspaceScreen(top.id, viewModel, onBack)
        // On save the form passes back the new proposal id: the NewProposal entry is popped and a
        // Proposal route with the generic title "Proposal" is pushed, so back from the detail
        // returns to the tabs rather than to the empty form.
        MinistryPage.NewProposal -> proposalForm(viewModel, onBack = onBack) { id ->
            backStack.removeAt(backStack.lastIndex)
            backStack.add(Proposal(id, "Proposal"))
        }
        // Same hand-over as for proposals: the form entry is swapped for a Report route carrying
        // the returned id and the title "Report".
        MinistryPage.NewReport -> ReportScreen(viewModel, onBack = onBack) { id ->
            backStack.removeAt(backStack.lastIndex)
            backStack.add(Report(id, "Report"))
        }
        // Every tab shares the one scrolling column and pushes what it opens onto the same back
        // stack.
        null -> MinistryScrollColumn {
            // "departments" and "ministries" both use UnitList and differ only in the cellGroups
            // flag, so "ministries" lists cell groups. Any tab key not listed falls to HomeTab.
            when (selectedTab) {
                "departments" -> UnitList(viewModel, cellGroups = false) { backStack.add(it) }
                "ministries" -> UnitList(viewModel, cellGroups = true) { backStack.add(it) }
                "teams" -> TeamsTab(viewModel) { backStack.add(it) }
                "activities" -> ActivitiesTab(viewModel) { backStack.add(it) }
                "profile" -> ProfileTab(viewModel)
                else -> HomeTab(viewModel) { backStack.add(it) }
            }
        }
    }
}

/**
 * Detail screens stop early with return@MinistryScrollColumn while their data is missing. Because
 * the column scrolls vertically, a child must not be a vertically scrolling lazy list, which
 * Compose rejects inside an unbounded-height scroll.
 */
@Composable
private fun MinistryScrollColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
        content = content,
    )
}

/**
 * The text is localized first and then uppercased, so the translation lookup uses the text exactly
 * as written by the caller.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(localized(text).uppercase(), color = ColorTokens.inkSoft, style = TextStyles.hintStyle)
}

/**
 * Shared row layout. The subtitle is dropped when null or blank, while the trailing text shows
 * whenever it is non-null, even when it is empty.
 */
@Composable
private fun ListRow(title: String, subtitle: String?, trailing: String? = null, onClick: (() -> Unit)? = null) {
    SectionCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the title column take all width left over, so the trailing text
            // keeps its own width at the right edge.
            Column(Modifier.weight(1f)) {
                Text(title, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
                if (!subtitle.isNullOrBlank()) Text(subtitle, color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
            }
            if (trailing != null) Text(trailing, color = ColorTokens.accent, style = TextStyles.labelStyle)
        }
    }
}

/**
 * Draws nothing for null, so callers can pass an error flow's value without checking it first.
 */
@Composable
private fun ErrorLine(message: String?) {
    if (message != null) Text(message, color = ColorTokens.critical, style = TextStyles.counterStyle)
}

/**
 * The home tab: overview counts, the action centre's lists, and analytics. The action centre and
 * analytics reload each time this tab enters composition.
 */
@Composable
private fun HomeTab(viewModel: MinistryViewModel, open: (Any) -> Unit) {
    val loading by viewModel.isLoading.collectAsState()
    val error by viewModel.errorState.collectAsState()
    val overview by viewModel.overview.collectAsState()
    val centre by viewModel.actionCentreState.collectAsState()
    val pendingCount by viewModel.pendingCount.collectAsState()
    // The spinner shows only while the first overview is missing; during a later reload the old
    // overview stays on screen without a spinner.
    if (loading && overview == null) CircularProgressIndicator(color = ColorTokens.accent)
    ErrorLine(error)
    // Retry appears only for errorState, yet it reloads the overview, the action centre and
    // analytics together.
    if (error != null) TextButton(onClick = { viewModel.load(); viewModel.loadActionCentre(); viewModel.loadAnalytics() }) { Text(localized("Retry")) }
    overview?.let {
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(localized("Ministry Action Centre"), color = ColorTokens.ink, style = TextStyles.titleStyle)
            Text("${it.departments.size} " + localized("departments") + " · ${it.cellGroups.size} " + localized("cell groups"), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
            // The count prefers the action centre's total, then pendingCount, then 0. For example,
            // with the action centre not yet loaded and pendingCount at 3, the line reads 3.
            Text(localized("Waiting for you") + ": ${centre?.totalPendingCount() ?: pendingCount ?: 0}", color = ColorTokens.accent, style = TextStyles.labelStyle)
        }
    }
    // Each heading appears only when its list has entries. The Drafts heading shows when either
    // drafts list is non-empty, and both lists follow it.
    centre?.let { state ->
        if (state.pendingProposals.isNotEmpty()) SectionTitle("Proposals awaiting decision")
        // The trailing text uses statusLabel and falls back to the raw status when there is no
        // label; tapping a row pushes the proposal's detail.
        state.pendingProposals.forEach { p -> ListRow(p.title, p.unitName, p.statusLabel ?: p.status) { open(Proposal(p.id, p.title)) } }
        if (state.pendingReports.isNotEmpty()) SectionTitle("Reports awaiting review")
        state.pendingReports.forEach { r -> ListRow(r.title, r.unitName, r.statusLabel ?: r.status) { open(Report(r.id, r.title)) } }
        if (state.draftProposals.isNotEmpty() || state.draftReports.isNotEmpty()) SectionTitle("Drafts")
        state.draftProposals.forEach { p -> ListRow(p.title, p.unitName, localized("Draft")) { open(Proposal(p.id, p.title)) } }
        state.draftReports.forEach { r -> ListRow(r.title, r.unitName, localized("Draft")) { open(Report(r.id, r.title)) } }
        if (state.upcomingEvents.isNotEmpty()) SectionTitle("Upcoming events (30 days)")
        // take(10) keeps at most the first ten characters of startAt, and shorter strings pass
        // through whole. Upcoming events have no click action here.
        state.upcomingEvents.forEach { e -> ListRow(e.title, e.startAt.take(10) + (e.unitName?.let { " · $it" } ?: ""), e.followUpStatusLabel) }
        if (state.overdueFollowUps.isNotEmpty()) SectionTitle("Follow-ups due")
        // Overdue follow-ups show their progress as a percentage in the trailing text and cannot
        // be opened from here.
        state.overdueFollowUps.forEach { e -> ListRow(e.title, e.unitName, "${e.progressPercent}%") }
        // The unfilled-slot warning appears only when the count is above zero.
        val unfilled = state.unfilledSlotCount()
        if (unfilled > 0) Text(localized("Unfilled serving slots") + ": $unfilled", color = ColorTokens.warning, style = TextStyles.counterStyle)
    }
    // H1: the ministry's analytics, loaded each time home shows; a recent report opens its detail.
    val analytics by viewModel.analytics.collectAsState()
    // Analytics failures go to a separate error, so they never show the Retry button above, which
    // depends on errorState alone.
    val analyticsError by viewModel.analyticsError.collectAsState()
    // Keyed on the view model, so the effect runs each time HomeTab enters composition, for
    // example when a pushed page is popped and the stack becomes empty again.
    LaunchedEffect(viewModel) { viewModel.loadAnalytics() }
    // The action centre too, so an item decided, submitted or recalled on its detail screen leaves home's lists and counts.
    LaunchedEffect(viewModel) { viewModel.loadActionCentre() }
    // Shown whether or not the analytics themselves are present.
    ErrorLine(analyticsError)
    analytics?.let { a ->
        SectionTitle("Analytics")
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            // Every stat is a number turned into text, which is never blank, so LabelValue shows
            // each of these rows, zero included.
            LabelValue("Reports", "${a.stats.totalReports}")
            LabelValue("Approved reports", "${a.stats.approvedReports}")
            LabelValue("Reports pending", "${a.stats.pendingReports}")
            LabelValue("Draft reports", "${a.stats.draftReports}")
            LabelValue("Open proposals", "${a.stats.openProposals}")
            LabelValue("Upcoming events", "${a.stats.upcomingEvents}")
            // One extra row per entry of proposalCounts, labelled with the status key after
            // "Proposals"; a null map adds no rows.
            a.proposalCounts?.forEach { (status, count) -> LabelValue(localized("Proposals") + " · $status", "$count") }
        }
        if (a.recentReports.isNotEmpty()) SectionTitle("Recent reports")
        // Recent reports use their raw status, not a label, and open the report detail.
        a.recentReports.forEach { r -> ListRow(r.title, r.unitName, r.status) { open(Report(r.id, r.title)) } }
    }
}

/**
 * Lists departments or cell groups; both push the same CellGroup route, and UnitDetailScreen
 * decides by the loaded unit type what to show.
 */
@Composable
private fun UnitList(viewModel: MinistryViewModel, cellGroups: Boolean, open: (Any) -> Unit) {
    // The flag picks which flow is collected; the two tab branches in MinistryTabHost are separate
    // call sites, so each collects only its own flow.
    val units by (if (cellGroups) viewModel.cellGroups else viewModel.departments).collectAsState()
    SectionTitle(if (cellGroups) "Cell groups" else "Departments")
    // Shown only for an empty list. This tab starts no load, so it shows whatever the view model
    // already holds.
    if (units.isEmpty()) Text(localized("Nothing here yet"), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
    // The trailing text is the unit's member count.
    units.forEach { unit ->
        ListRow(unit.name, unit.unitTypeLabel, "${unit.memberCount}") { open(CellGroup(unit.id, unit.name)) }
    }
}

/**
 * The teams tab: this week's serving slots from the action centre, the rota across all
 * departments, and cross-department releases.
 */
@Composable
private fun TeamsTab(viewModel: MinistryViewModel, open: (Any) -> Unit) {
    val centre by viewModel.actionCentreState.collectAsState()
    val releases by viewModel.releases.collectAsState()
    val releasesError by viewModel.releasesError.collectAsState()
    // Both loads run each time this tab enters composition.
    LaunchedEffect(viewModel) { viewModel.loadReleases() }
    LaunchedEffect(viewModel) { viewModel.loadActionCentre() }
    // The slots come from the action centre, so while it is still loading the empty-slots message
    // below is shown.
    val overview = centre?.volunteerOverview
    SectionTitle("Serving slots")
    // Shown both when the overview is missing and when it has no slots.
    if (overview == null || overview.slots.isEmpty()) Text(localized("No serving slots this week"), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
    // The trailing text reads confirmed over needed, for example 2/5.
    overview?.slots?.forEach { slot -> ListRow(slot.roleLabel, slot.unitName, "${slot.confirmedCount}/${slot.neededCount}") }
    // With no unit id or name, RotaSection shows every department's slots and no copy or import
    // buttons.
    RotaSection(viewModel, null, null)
    SectionTitle("Cross-department releases")
    ErrorLine(releasesError)
    // The title joins the member and the role, and the subtitle reads requesting unit ← home unit;
    // tapping a row pushes the release's detail page.
    releases.forEach { r -> ListRow("${r.targetMemberName} · ${r.role}", "${r.requestingUnitName} ← ${r.homeUnitName}", r.status) { open(MinistryPage.CrossRelease(r.id)) } }
}

/**
 * Starts no load of its own and shows the events, proposals and reports the view model already
 * holds.
 */
@Composable
private fun ActivitiesTab(viewModel: MinistryViewModel, open: (Any) -> Unit) {
    val events by viewModel.events.collectAsState()
    val proposals by viewModel.proposals.collectAsState()
    val reports by viewModel.reports.collectAsState()
    // proposalCan may be null before it loads.
    val can by viewModel.proposalCan.collectAsState()
    Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        // The button is hidden only when proposalCan is loaded and its create flag is false;
        // before the flag loads it is shown.
        if (can?.create != false) Button(onClick = { open(MinistryPage.NewProposal) }) { Text(localized("New proposal")) }
        // The report button is always offered.
        OutlinedButton(onClick = { open(MinistryPage.NewReport) }) { Text(localized("New report")) }
    }
    SectionTitle("Events")
    // The subtitle is the first ten characters of startAt plus the location when there is one;
    // tapping a row opens the event's workspace.
    events.forEach { e -> ListRow(e.title, e.startAt.take(10) + (e.location?.let { " · $it" } ?: ""), e.followUpStatusLabel ?: e.followUpStatus) { open(MinistryPage.Event(e.id)) } }
    SectionTitle("Proposals")
    proposals.forEach { p -> ListRow(p.title, p.unitName, p.statusLabel ?: p.status) { open(Proposal(p.id, p.title)) } }
    SectionTitle("Reports")
    reports.forEach { r -> ListRow(r.title, r.unitName, r.statusLabel ?: r.status) { open(Report(r.id, r.title)) } }
}

/**
 * The member's own serving duties, pending assignments to accept or decline, and the serving
 * profile.
 */
@Composable
private fun ProfileTab(viewModel: MinistryViewModel) {
    val duties by viewModel.duties.collectAsState()
    val loading by viewModel.scheduleLoading.collectAsState()
    val error by viewModel.scheduleError.collectAsState()
    val overview by viewModel.volunteerOverview.collectAsState()
    val message by viewModel.assignmentMessage.collectAsState()
    val assignmentError by viewModel.assignmentError.collectAsState()
    val busy by viewModel.assignmentBusy.collectAsState()
    // Reloads the schedule each time the tab enters composition.
    LaunchedEffect(viewModel) { viewModel.loadSchedule() }
    SectionTitle("My serving duties")
    // The spinner sits above the duties list without hiding it.
    if (loading) CircularProgressIndicator(color = ColorTokens.accent)
    ErrorLine(error)
    ErrorLine(assignmentError)
    // The outcome of the last confirm or decline, shown in the success colour.
    message?.let { Text(it, color = ColorTokens.success, style = TextStyles.counterStyle) }
    // One card per pending assignment, which is taken from volunteerOverview and not from the
    // schedule's duties.
    overview?.myPendingAssignments?.forEach { pending ->
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text("${pending.roleLabel} · ${pending.eventTitle} · ${pending.unitName}", color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
            // Shows the slot's own time when it has one, otherwise the event's start.
            Text(pending.slotAt ?: pending.eventStartAt, color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                // Confirm and decline send the same request with a different action key and a
                // no-op callback; while assignmentBusy is true, both buttons on every card are
                // disabled.
                Button(onClick = { viewModel.submitAssignment(pending.id, "confirm", null) {} }, enabled = !busy) { Text(localized("Confirm")) }
                OutlinedButton(onClick = { viewModel.submitAssignment(pending.id, "decline", null) {} }, enabled = !busy) { Text(localized("Decline")) }
            }
        }
    }
    // The empty message waits until loading has finished, so an empty list during a load shows
    // only the spinner.
    if (!loading && duties.isEmpty()) Text(localized("No upcoming duties"), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
    // The subtitle is the date, the time after a space when present, then the unit name.
    duties.forEach { d -> ListRow("${d.roleLabel} · ${d.eventTitle}", "${d.date}${d.time?.let { " $it" } ?: ""} · ${d.unitName}", d.status) }
    ServingProfileCard(viewModel)
}

/** H16: the member's serving profile (skills, availability, notes, most duties a month), loaded and saved as is. */
@Composable
private fun ServingProfileCard(viewModel: MinistryViewModel) {
    // The profile fields live in this card, not in the view model, so they are dropped when the
    // tab leaves composition and filled again by the load below.
    val skills = remember { mutableStateOf("") }
    val availability = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    val maxDuties = remember { mutableStateOf("") }
    // Passed to loadProfile; Save stays disabled while it is false.
    val loaded = remember { mutableStateOf(false) }
    // Set by the load and by the save, and cleared before each save attempt.
    val error = remember { mutableStateOf<String?>(null) }
    // Set by the save's success callback and cleared by any edit.
    val saved = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Resolved during composition and handed to the load and save as plain text.
    val errorContext = localized("Unable to load your serving profile.")
    // Keyed on the view model, so the profile loads once each time the card enters composition.
    LaunchedEffect(viewModel) { loadProfile(viewModel.repository.client, errorContext, skills, availability, notes, maxDuties, loaded, error) }
    SectionTitle("My serving profile")
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        // Every field clears saved on each edit, so the "Saved" note vanishes as soon as the form
        // differs from what was saved.
        OutlinedTextField(value = skills.value, onValueChange = { skills.value = it; saved.value = false }, label = { Text(localized("Skills (comma separated)")) }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = availability.value, onValueChange = { availability.value = it; saved.value = false }, label = { Text(localized("Availability")) }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = notes.value, onValueChange = { notes.value = it; saved.value = false }, label = { Text(localized("Notes")) }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = maxDuties.value, onValueChange = { maxDuties.value = it; saved.value = false }, label = { Text(localized("Most duties a month")) }, modifier = Modifier.fillMaxWidth())
        ErrorLine(error.value)
        if (saved.value) Text(localized("Saved"), color = ColorTokens.success, style = TextStyles.counterStyle)
        // The most-duties text is trimmed and parsed, and anything that is not a whole number,
        // blank included, is sent as null: " 4 " gives 4 and "four" gives null. A failed save only
        // writes to the error state, since the second callback does nothing.
        Button(enabled = loaded.value, onClick = {
            error.value = null
            scope.launch { saveProfile(maxDuties.value.trim().toIntOrNull(), viewModel.repository.client, errorContext, skills, availability, notes, { saved.value = true }, {}, error) }
        }) { Text(localized("Save")) }
    }
}

/**
 * H15: the serving rota of the coming Sundays (GET rota-overview?weeks). With a department, only its
 * slots show, and each Sunday can be filled by copying the week before or importing the template.
 */
@Composable
private fun RotaSection(viewModel: MinistryViewModel, unitId: String?, unitName: String?) {
    // Shared by the loader and by the copy and import actions.
    val client = viewModel.repository.client
    // Starts at four weeks; nothing in this code changes it, but the loader reads it as state.
    val weeks = remember { mutableStateOf(4) }
    val rota = remember { mutableStateOf<RotaOverview?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // One busy flag for every week's buttons, so a copy or import on one Sunday disables all of
    // them.
    val busy = remember { mutableStateOf(false) }
    // The success message of the last copy or import; nothing here clears it.
    val done = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val errorContext = localized("Unable to load the rota.")
    // Launched in the remembered scope, so it is cancelled when the section leaves composition. It
    // is also handed to RotaCopyImportAction, which can reload the rota after a change.
    val reload: () -> Unit = { scope.launch { loadRotaOverview(client, errorContext, weeks, rota, error) } }
    // Keyed on unitId, so the teams tab, which passes null, loads once per entry and a
    // department's page reloads when the unit changes.
    LaunchedEffect(unitId) { reload() }
    SectionTitle("Rota")
    ErrorLine(error.value)
    done.value?.let { Text(it, color = ColorTokens.success, style = TextStyles.counterStyle) }
    // One card per Sunday in the loaded rota; nothing is drawn until the first load succeeds.
    rota.value?.sundays?.forEach { week ->
        val slots = if (unitName == null) week.slots else week.slots.filter { it.unitName == unitName }
        // Without a department the counts are the week's totals. With one, they are recounted from
        // the filtered slots by state: if the week has 10 filled slots but only 2 of this
        // department's slots are "filled", the line shows 2.
        val count = { state: String, all: Int -> if (unitName == null) all else slots.count { it.state == state } }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(week.sunday, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
            // Each count is followed by its localized word.
            Text("${count("filled", week.filled)} ${localized("filled")} · ${count("pending", week.pending)} ${localized("pending")} · ${count("unfilled", week.unfilled)} ${localized("unfilled")}",
                color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
            // Each slot lists its people as name (status), separated by commas. ifEmpty applies
            // only to the joined names, so a slot with no people shows its state after the colon.
            slots.forEach { slot ->
                Text("${slot.roleLabel} · ${slot.unitName}: " + slot.people.joinToString(", ") { "${it.name} (${it.status})" }.ifEmpty { slot.state },
                    color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
            }
            // Copy and import are offered only on a department's page.
            if (unitId != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    // Each label is paired with a number that is passed unchanged as the last
                    // argument of RotaCopyImportAction.
                    listOf("Copy last week" to 0, "Import template" to 2).forEach { (label, case) ->
                        val message = localized("Rota updated")
                        val errorTitle = localized("Unable to update the rota.")
                        // The action object is built and invoked at once on each click, with the
                        // section's scope, reload, busy, done and error states and this week's
                        // Sunday.
                        TextButton(enabled = !busy.value, onClick = {
                            RotaCopyImportAction(client, unitId, week.sunday, scope, message, reload, errorTitle, busy, done, error, case)()
                        }) { Text(localized(label)) }
                    }
                }
            }
        }
    }
}

/**
 * The title goes through localized, including titles that come from loaded data.
 */
@Composable
private fun DetailTopBar(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("‹ " + localized("Back")) }
        Text(localized(title), color = ColorTokens.ink, style = TextStyles.titleStyle)
    }
}

/**
 * Returns before drawing anything when the value is null or blank, so optional fields simply leave
 * no row.
 */
@Composable
private fun LabelValue(label: String, value: String?) {
    if (value.isNullOrBlank()) return
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(localized(label), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
        Text(value, color = ColorTokens.ink, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
    }
}

/** A note field with one button per action; each action gets the trimmed note. */
@Composable
private fun DecisionPanel(actions: List<Pair<String, String>>, busy: Boolean, onDecide: (String, String) -> Unit) {
    // The note is remembered at the call site and is not cleared after a decision.
    var note by remember { mutableStateOf("") }
    OutlinedTextField(value = note, onValueChange = { note = it }, label = { Text(localized("Note")) }, modifier = Modifier.fillMaxWidth())
    Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        // Each pair is an action key and a button label; the key is sent and the label shown, so
        // the report screen can label "reject" as "Return".
        actions.forEach { (action, label) ->
            Button(onClick = { onDecide(action, note.trim()) }, enabled = !busy) { Text(localized(label)) }
        }
    }
}

/**
 * H10: the department's event templates, the rundown (aturcara) and the checklist each event of
 * the department starts from. Managers reorder rows, hide or show them and add new ones.
 */
@Composable
private fun DepartmentTemplates(detail: MinistryDetailResponse, viewModel: MinistryViewModel) {
    // Every load and add below is keyed on the unit's id.
    val unitId = detail.unit.id
    val rows by viewModel.aturcaraTemplateRows.collectAsState()
    val items by viewModel.checklistTemplateItems.collectAsState()
    val saving by viewModel.templateSaving.collectAsState()
    val error by viewModel.templateError.collectAsState()
    // The new-item inputs are cleared only by the add calls' success callbacks.
    var newRow by remember { mutableStateOf("") }
    var newItem by remember { mutableStateOf("") }
    // Both templates load together whenever the unit changes.
    LaunchedEffect(unitId) {
        viewModel.loadAturcaraTemplate(unitId)
        viewModel.loadChecklistTemplate(unitId)
    }
    SectionTitle("Programme template (aturcara)")
    // The expanded flag is remembered at the row's position in the loop, keyed on its id. Moving a
    // row puts a different id at that position, and the key change resets the flag to expanded.
    rows.forEachIndexed { index, row ->
        val expanded = remember(row.id) { mutableStateOf(true) }
        SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) {
            // Any status other than "active" counts as inactive. aturcaraRowContent returns a
            // composable that is invoked at once, inside the card.
            aturcaraRowContent(detail, index, rows, row.status != "active", viewModel, unitId, row, expanded)()
        }
    }
    // Typing never touches the view model; only the add button below sends anything.
    OutlinedTextField(value = newRow, onValueChange = { newRow = it }, label = { Text(localized("New programme item")) }, modifier = Modifier.fillMaxWidth())
    // Add needs non-blank text and no save in progress. New rows go into the "latihan" section
    // with the trimmed text.
    TextButton(enabled = newRow.isNotBlank() && !saving, onClick = {
        viewModel.addAturcaraRow(unitId, AturcaraTemplateAddPayload(section = "latihan", perkara = newRow.trim())) { newRow = "" }
    }) { Text(localized("Add to programme")) }
    // Built like the programme template above, with its own rows and add field.
    SectionTitle("Checklist template")
    // As with programme rows, the expanded flag is keyed on the item's id at its position in the
    // loop.
    items.forEachIndexed { index, item ->
        val expanded = remember(item.id) { mutableStateOf(true) }
        SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) {
            checklistItemContent(item.status != "active", item, detail, index, items, viewModel, unitId, expanded)()
        }
    }
    OutlinedTextField(value = newItem, onValueChange = { newItem = it }, label = { Text(localized("New checklist item")) }, modifier = Modifier.fillMaxWidth())
    // Sends the trimmed text and clears the field only when the add succeeds.
    TextButton(enabled = newItem.isNotBlank() && !saving, onClick = { viewModel.addChecklistItem(unitId, newItem.trim()) { newItem = "" } }) {
        Text(localized("Add to checklist"))
    }
    // A single error line at the end, covering both templates.
    ErrorLine(error)
}

/**
 * H8: one event's workspace: its status and follow-up progress, the checklist and programme it
 * runs by, the team's messages and, once it is over, the evaluation.
 */
@Composable
fun EventWorkspaceScreen(eventId: String, viewModel: MinistryViewModel, onBack: () -> Unit) {
    // Reads the view model's current event, workspace, checklist and programme, which may still
    // belong to a previously opened event until the loads below finish.
    val detail by viewModel.eventDetail.collectAsState()
    val workspace by viewModel.workspaceData.collectAsState()
    val checklist by viewModel.checklistItems.collectAsState()
    val aturcara by viewModel.aturcaraItems.collectAsState()
    val updating by viewModel.updating.collectAsState()
    val eventError by viewModel.eventError.collectAsState()
    // The local form fields are not keyed on eventId.
    var message by remember { mutableStateOf("") }
    var progress by remember { mutableStateOf("") }
    var wentWell by remember { mutableStateOf("") }
    var rating by remember { mutableStateOf(0) }
    // Set by a successful evaluation and never cleared, so the submit button stays disabled for as
    // long as this screen remains composed.
    var evaluated by remember { mutableStateOf(false) }
    // Loads the event and its workspace separately, so the workspace parts may appear later than
    // the header.
    LaunchedEffect(eventId) {
        viewModel.loadEvent(eventId)
        viewModel.loadEventWorkspace(eventId)
    }
    MinistryScrollColumn {
        // A loaded event with another id is treated as missing.
        val event = detail?.event?.takeIf { it.id == eventId }
        DetailTopBar(event?.title ?: "Event", onBack)
        if (event == null) {
            // Without the event, the screen shows the error if there is one, otherwise a spinner,
            // and stops there.
            if (eventError == null) CircularProgressIndicator(color = ColorTokens.accent) else ErrorLine(eventError)
            return@MinistryScrollColumn
        }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(event.title, color = ColorTokens.ink, style = TextStyles.titleStyle)
            LabelValue("Date", event.startAt.take(10))
            LabelValue("Location", event.location)
            LabelValue("Department", event.unitName)
            LabelValue("Follow-up", "${event.followUpStatusLabel ?: event.followUpStatus} · ${event.progressPercent}%")
            // detail is non-null here because event was taken from it.
            if (detail!!.mayUpdateStatus) {
                OutlinedTextField(value = progress, onValueChange = { progress = it }, label = { Text(localized("Progress %")) }, modifier = Modifier.fillMaxWidth())
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    // The typed progress is trimmed, parsed and clamped to 0..100, otherwise the
                    // event's current percent is used: "150" gives 100 and "abc" keeps the stored
                    // value.
                    val percent = progress.trim().toIntOrNull()?.coerceIn(0, 100) ?: event.progressPercent
                    OutlinedButton(enabled = !updating, onClick = { viewModel.updateEventStatus(eventId, "in_progress", percent, null) {} }) { Text(localized("In progress")) }
                    // Completed always sends 100, whatever was typed.
                    Button(enabled = !updating, onClick = { viewModel.updateEventStatus(eventId, "completed", 100, null) {} }) { Text(localized("Completed")) }
                }
            }
        }
        // Hidden when the checklist is null or empty. Tapping a row toggles that item through the
        // view model.
        checklist?.takeIf { it.isNotEmpty() }?.let { items ->
            SectionTitle("Checklist")
            items.forEach { item ->
                ListRow(item.title, null, localized(if (item.status == "done") "Done" else "To do")) { viewModel.toggleEventChecklistItem(eventId, item) }
            }
        }
        aturcara?.takeIf { it.isNotEmpty() }?.let { rows ->
            SectionTitle("Programme")
            // A null item text shows as empty, the person in charge appears as "PIC: name", and
            // the time is the trailing text.
            rows.forEach { row -> ListRow(row.perkara.orEmpty(), row.pic?.let { "PIC: $it" }, row.time) }
        }
        // Draws nothing until its own fetch returns a budget.
        EventBudgetSection(eventId, viewModel)
        // The serving team shows only for events tied to an organisation unit.
        event.organizationUnitId?.let { unitId -> EventServingTeam(eventId, unitId, event.startAt, viewModel) }
        SectionTitle("Team discussion")
        // Each message shows the sender, the body and the first ten characters of its time.
        workspace?.messages?.forEach { m -> ListRow(m.memberName ?: "", m.body, m.createdAt?.take(10)) }
        // The message box shows unless the workspace explicitly says canDiscuss is false, so it is
        // offered before the workspace loads.
        if (workspace?.canDiscuss != false) {
            OutlinedTextField(value = message, onValueChange = { message = it }, label = { Text(localized("Message")) }, modifier = Modifier.fillMaxWidth())
            // The trimmed message is posted, and the box is cleared only when the post succeeds.
            Button(enabled = message.isNotBlank(), onClick = { viewModel.postWorkspaceMessage(eventId, message.trim()) { ok -> if (ok) message = "" } }) { Text(localized("Post")) }
        }
        // Evaluation needs canEvaluate to be exactly true.
        if (workspace?.canEvaluate == true) {
            SectionTitle("Evaluation")
            val saved = workspace?.evaluation
            // The stored evaluation shows as a line above the form; a missing rating shows as "-".
            if (saved != null) Text(localized("Rating") + ": ${saved.rating ?: "-"} · ${saved.wentWell.orEmpty()}", color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
            // Five star buttons: tapping star n sets rating to n, and every star up to it is
            // filled, so a rating of 3 draws three filled and two empty stars.
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
                (1..5).forEach { n -> TextButton(onClick = { rating = n }) { Text(if (n <= rating) "★" else "☆") } }
            }
            OutlinedTextField(value = wentWell, onValueChange = { wentWell = it }, label = { Text(localized("What went well")) }, modifier = Modifier.fillMaxWidth())
            // Needs a rating above zero and no earlier success. A blank "went well" is sent as
            // null, and the status is always "submitted".
            Button(enabled = rating > 0 && !evaluated, onClick = {
                viewModel.submitEvaluation(eventId, EventEvaluationPayload(rating = rating, wentWell = wentWell.trim().ifEmpty { null }, status = "submitted")) { ok -> evaluated = ok }
            }) { Text(localized("Submit evaluation")) }
        }
    }
}

/** H9: the event's budget: what was set aside and spent, line by line, and where its proposal and report stand. */
@Composable
private fun EventBudgetSection(eventId: String, viewModel: MinistryViewModel) {
    // Keyed on the event, so opening another event starts over with no budget.
    val budget = remember(eventId) { mutableStateOf<EventBudgetResponse?>(null) }
    LaunchedEffect(eventId) { fetchEventBudget(viewModel.repository.client, eventId, budget) }
    // While the budget is null the section returns before drawing anything, heading included.
    val b = budget.value ?: return
    SectionTitle("Budget")
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        LabelValue("Budget", CurrencyFormatter.format(b.status.budget))
        LabelValue("Spent", CurrencyFormatter.format(b.actualTotal))
        // When a proposal is still needed the row reads "Required", otherwise it shows the
        // proposal state as given.
        LabelValue("Proposal", if (b.status.needsProposal) localized("Required") else b.status.proposalState)
        // The report row is hidden when the state is "none", and the due value is appended when
        // present.
        if (b.status.reportState != "none") LabelValue("Report", b.status.reportState + (b.status.reportDue?.let { " · $it" } ?: ""))
        // Each line shows what was spent over what was approved.
        b.lines.forEach { line -> LabelValue(line.name, CurrencyFormatter.format(line.actual) + " / " + CurrencyFormatter.format(line.approved)) }
    }
}

/**
 * H14: the event's serving team in its department: each slot with the members invited to it (release one,
 * or invite a department member), and a new slot (role and how many are needed).
 */
@Composable
private fun EventServingTeam(eventId: String, unitId: String, startAt: String, viewModel: MinistryViewModel) {
    val slots by viewModel.volunteerSlots.collectAsState()
    val members by viewModel.unitMembers.collectAsState()
    val busy by viewModel.rosterBusy.collectAsState()
    val status by viewModel.statusMessage.collectAsState()
    val conflict by viewModel.rosterConflict.collectAsState()
    // The id of the one slot whose member picker is open, or null when none is open.
    var inviting by remember { mutableStateOf<String?>(null) }
    var role by remember { mutableStateOf("") }
    var needed by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Clears the status and conflict messages first, so text left from another event does not
    // show, then refreshes the roster for this unit and event.
    LaunchedEffect(eventId, unitId) {
        viewModel.statusMessage.value = null; viewModel.rosterConflict.value = null
        viewModel.refreshRoster(unitId, eventId)
    }
    SectionTitle("Serving team")
    // The status message is passed through localized before display.
    status?.let { Text(localized(it), color = ColorTokens.success, style = TextStyles.counterStyle) }
    // A conflict shows its duties text in the danger colour.
    conflict?.let { Text(it.duties, color = ColorTokens.danger, style = TextStyles.counterStyle) }
    slots.forEach { slot ->
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            // Each slot card shows the role and confirmed over needed, for example 1/3.
            Text("${slot.roleLabel} · ${slot.confirmedCount}/${slot.neededCount}", color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
            slot.assignments.forEach { a ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text("${a.memberName} · ${localized(a.status)}", color = ColorTokens.inkSoft, style = TextStyles.counterStyle, modifier = Modifier.weight(1f))
                    // Release launches the cancel with the assignment's id in the remembered scope
                    // and is disabled while the roster is busy.
                    TextButton(enabled = !busy, onClick = { scope.launch { app.ministry.CancelCoroutine(viewModel, a.id, unitId, eventId) } }) { Text(localized("Release")) }
                }
            }
            // Tapping Invite on the open slot closes its picker; tapping it on another slot moves
            // the picker there.
            TextButton(onClick = { inviting = if (inviting == slot.id) null else slot.id }) { Text(localized("Invite")) }
            // The picker lists unit members who have no assignment on this slot, matched by
            // memberId. Choosing one closes the picker and then launches the assignment.
            if (inviting == slot.id) members.filter { m -> slot.assignments.none { it.memberId == m.memberId } }.forEach { m ->
                TextButton(enabled = !busy, onClick = {
                    inviting = null
                    scope.launch { app.ministry.AssignMemberCoroutine(viewModel, slot.id, m.memberId, "", false, unitId, eventId) { "" } }
                }) { Text(m.memberName) }
            }
        }
    }
    OutlinedTextField(value = role, onValueChange = { role = it }, label = { Text(localized("Role")) }, modifier = Modifier.fillMaxWidth())
    OutlinedTextField(value = needed, onValueChange = { needed = it }, label = { Text(localized("People needed")) }, modifier = Modifier.fillMaxWidth())
    // Null unless the trimmed text is a whole number.
    val count = needed.trim().toIntOrNull()
    // Needs a role, a positive count and a roster that is not busy.
    Button(enabled = !busy && role.isNotBlank() && count != null && count > 0, onClick = {
        scope.launch {
            // count!! holds because the button is enabled only when count is non-null. The slot
            // takes the event's start time.
            app.ministry.CreateSlotCoroutine(viewModel, eventId, unitId, role.trim(), count!!, startAt)
            // The fields are cleared when statusMessage is non-null after the create.
            if (viewModel.statusMessage.value != null) { role = ""; needed = "" }
        }
    }) { Text(localized("Add slot")) }
}

/** Proposal detail (H4, H5): facts, approval steps, budget poll, comments and the actions the server allows. */
@Composable
fun ProposalDetailScreen(proposalId: String, title: String, viewModel: MinistryViewModel, onBack: () -> Unit, currentMemberId: String?) {
    val response by viewModel.proposal.collectAsState()
    val loading by viewModel.isProposalLoading.collectAsState()
    val loadError by viewModel.proposalError.collectAsState()
    val comments by viewModel.proposalComments.collectAsState()
    val busy by viewModel.proposalBusy.collectAsState()
    val actionError by viewModel.proposalActionError.collectAsState()
    val posting by viewModel.isPosting.collectAsState()
    var pollError by remember { mutableStateOf<String?>(null) }
    var comment by remember { mutableStateOf("") }
    // Keyed on the proposal id, so a different proposal loads when its route is pushed.
    LaunchedEffect(proposalId) { viewModel.loadProposal(proposalId) }
    // Continue Editing opens the proposal form on this draft; saving it comes back here.
    var editing by remember(proposalId) { mutableStateOf(false) }
    // While editing, and once the loaded proposal matches this id, the form replaces the whole
    // detail. Both its back action and its save end editing, and editing itself is keyed on the
    // proposal id.
    response?.takeIf { editing && it.proposal.id == proposalId }?.let { draft ->
        proposalForm(viewModel, editProposal = draft, onBack = { editing = false }) { editing = false }
        // Returns from the screen entirely, so no detail is drawn underneath the form.
        return
    }
    MinistryScrollColumn {
        DetailTopBar(title, onBack)
        // A response for another proposal counts as not loaded.
        val detail = response?.takeIf { it.proposal.id == proposalId }
        if (detail == null) {
            if (loading) CircularProgressIndicator(color = ColorTokens.accent)
            ErrorLine(loadError)
            return@MinistryScrollColumn
        }
        val p = detail.proposal
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(p.title, color = ColorTokens.ink, style = TextStyles.titleStyle)
            // The status label, or the raw status when there is none, in upper case.
            Text((p.statusLabel ?: p.status).uppercase(), color = ColorTokens.accent, style = TextStyles.labelStyle)
            LabelValue("Department", p.unitName)
            LabelValue("Type", p.proposalTypeLabel ?: p.proposalType)
            // Start and end are joined with a dash; with only one of them just that date shows,
            // and with neither the empty text hides the row.
            LabelValue("Date", listOfNotNull(p.startDate, p.endDate).joinToString(" – "))
            LabelValue("Location", p.location)
            // The budget is formatted only when an estimate exists; otherwise the row is hidden.
            LabelValue("Budget", p.budgetEstimate?.let { CurrencyFormatter.format(it) })
            LabelValue("Prepared By", p.createdByName)
            LabelValue("Current Step", detail.can.currentStepName)
            Text(p.summary, color = ColorTokens.ink, style = TextStyles.footnoteStyle)
            p.decisionNote?.let { Text(localized("Decision note") + ": $it", color = ColorTokens.inkSoft, style = TextStyles.counterStyle) }
        }
        // editMoney is nullable, so the form shows only when it is exactly true.
        if (detail.can.editMoney == true) {
            // The amount starts empty rather than from budgetEstimate. The states are held as
            // Any?, and the text field below casts the amount back to String.
            val amount = remember(p.id) { mutableStateOf<Any?>("") }
            // The funding share starts at the proposal's fundingSource, or "department" when it
            // has none.
            val share = remember(p.id) { mutableStateOf<Any?>(p.fundingSource ?: "department") }
            // SaveMenuOrBudgetAction sets this false after a save; the form on this page stays shown.
            val filling = remember(p.id) { mutableStateOf<Any?>(true) }
            // Church-scope proposals show no funding chips, so their share stays at its starting
            // value.
            val isChurch = p.proposalScope == "church"
            // The cast holds as long as nothing stores a non-String in amount.
            OutlinedTextField(value = amount.value as String, onValueChange = { amount.value = it }, label = { Text(localized("Estimated Budget")) }, modifier = Modifier.fillMaxWidth())
            if (!isChurch) Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                // Each chip stores its key, not its label, in share.
                listOf("church" to "Church", "department" to "Ministry (Department)", "mixed" to "Mixed (Church + Ministry)").forEach { (key, label) ->
                    FilterChip(selected = share.value == key, onClick = { share.value = key }, label = { Text(localized(label)) })
                }
            }
            // The action object itself is the onClick, built on each composition around the
            // current states.
            Button(enabled = !busy, onClick = SaveMenuOrBudgetAction(viewModel, p.id, isChurch, amount, share, filling)) { Text(localized("Save budget")) }
        }
        if (detail.approvals.isNotEmpty()) {
            SectionTitle("Approval route")
            // Steps are sorted by stepOrder; each row shows the step's note as the subtitle and
            // its status as the trailing text.
            detail.approvals.sortedBy { it.stepOrder }.forEach { step -> ListRow(step.stepName, step.note, step.status) }
        }
        // Hidden when the list is null or empty.
        detail.attachments?.takeIf { it.isNotEmpty() }?.let { files ->
            SectionTitle("Attachments")
            // With edit rights each row shows "Remove" and tapping it removes the attachment at
            // once; without them the rows cannot be tapped.
            files.forEach { a ->
                ListRow(a.fileName, a.caption, if (detail.can.edit == true) localized("Remove") else null,
                    if (detail.can.edit == true) ({ viewModel.removeProposalAttachment(p.id, a.id) {} }) else null)
            }
        }
        val poll = detail.budgetPoll
        if (poll != null) {
            SectionTitle("Budget poll")
            // Shows yes votes over those required, then the poll status, for example 3/5.
            Text("${poll.yesCount}/${poll.requiredYes} · ${poll.status}", color = ColorTokens.ink, style = TextStyles.counterStyle)
            // The vote and close buttons appear only while the poll is open.
            if (poll.isOpen) Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                // Message handed to the vote and close calls.
                val fallback = localized("Unable to record the vote.")
                // Whether this member may vote is decided by the poll itself from the current
                // member id.
                if (poll.canVote(currentMemberId)) {
                    // Whatever the callback passes replaces pollError.
                    Button(onClick = { viewModel.castVote(p.id, "yes", fallback) { pollError = it } }) { Text(localized("Vote yes")) }
                    OutlinedButton(onClick = { viewModel.castVote(p.id, "no", fallback) { pollError = it } }) { Text(localized("Vote no")) }
                }
                // Closing depends on the decide right and the current time in milliseconds.
                if (poll.canClose(detail.can.decide, System.currentTimeMillis())) TextButton(onClick = { viewModel.closeBudgetPoll(p.id, fallback) { pollError = it } }) { Text(localized("Close poll")) }
            }
        } else if (detail.canOpenBudgetPoll) {
            val fallback = localized("Unable to open the budget poll.")
            // Opens the poll with two null arguments.
            OutlinedButton(onClick = { viewModel.openBudgetPoll(p.id, null, null, fallback) { pollError = it } }) { Text(localized("Open budget poll")) }
        }
        // Poll errors and action errors show as separate lines.
        ErrorLine(pollError)
        ErrorLine(actionError)
        // Each action shows only when its flag is exactly true, since these flags are nullable,
        // and all of them are disabled while busy.
        Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
            // Switches to the form branch at the top of this screen.
            if (detail.can.edit == true) OutlinedButton(onClick = { editing = true }, enabled = !busy) { Text(localized("Continue Editing")) }
            if (detail.can.submit == true) Button(onClick = { viewModel.submitProposalForReview(p.id) {} }, enabled = !busy) { Text(localized("Submit")) }
            if (detail.can.recall == true) OutlinedButton(onClick = { viewModel.recallProposal(p.id) {} }, enabled = !busy) { Text(localized("Recall")) }
            // Discard and Restore make the same call, with true and false respectively.
            if (detail.can.discard == true) TextButton(onClick = { viewModel.setProposalDiscarded(p.id, true) {} }, enabled = !busy) { Text(localized("Discard")) }
            if (detail.can.restore == true) TextButton(onClick = { viewModel.setProposalDiscarded(p.id, false) {} }, enabled = !busy) { Text(localized("Restore")) }
        }
        // Only deciders see the note field and the approve and reject buttons.
        if (detail.can.decide) {
            SectionTitle("Decision")
            DecisionPanel(listOf("approve" to "Approve", "reject" to "Reject"), busy) { action, note ->
                viewModel.decideProposal(p.id, action, note) {}
            }
        }
        SectionTitle("Comments")
        // " (you)" is appended only when the comment's memberId is non-null and equals the current
        // member id, so two null ids do not match.
        comments.forEach { c ->
            ListRow(c.memberName + if (c.memberId != null && c.memberId == currentMemberId) " (" + localized("you") + ")" else "", c.comment, c.createdAt.take(10))
        }
        OutlinedTextField(value = comment, onValueChange = { comment = it }, label = { Text(localized("Add a comment")) }, modifier = Modifier.fillMaxWidth())
        // The comment is sent untrimmed and cleared only when the post succeeds; the button is
        // disabled while a post is in flight.
        Button(onClick = { viewModel.addComment(p.id, comment) { ok -> if (ok) comment = "" } }, enabled = comment.isNotBlank() && !posting) { Text(localized("Post")) }
    }
}

/** Report detail (H6, H7): header, sections, budget and the actions the server allows. */
@Composable
fun ReportDetailScreen(reportId: String, title: String, vm: MinistryViewModel, onBack: () -> Unit) {
    val response by vm.report.collectAsState()
    val loading by vm.isReportLoading.collectAsState()
    val message by vm.actionMessage.collectAsState()
    val busy by vm.reportBusy.collectAsState()
    val actionError by vm.reportActionError.collectAsState()
    // Keyed on the report id, so a different report loads when its route is pushed.
    LaunchedEffect(reportId) { vm.loadReport(reportId) }
    MinistryScrollColumn {
        DetailTopBar(title, onBack)
        // A report with a different id counts as not loaded.
        val detail = response?.takeIf { it.report.id == reportId }
        if (detail == null) {
            if (loading) CircularProgressIndicator(color = ColorTokens.accent)
            // While the report is missing, actionMessage is the text shown as the error.
            ErrorLine(message)
            return@MinistryScrollColumn
        }
        val r = detail.report
        // The header and the first section always show, in one card.
        SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) {
            ReportDetailHeader(r, detail)
            ReportDetailSection(r, 1)
        }
        // Each following card appears only when the field tested on its own line has text.
        if (!r.summary.isNullOrBlank()) SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) { ReportDetailSection(r, 2) }
        if (!r.highlights.isNullOrBlank()) SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) { ReportDetailSection(r, 3) }
        if (!r.challenges.isNullOrBlank()) SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) { ReportDetailSection(r, 4) }
        if (!r.followUpActions.isNullOrBlank()) SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) { ReportDetailSection(r, 0) }
        // Any non-null budget lines, even an empty list, show the budget card.
        if (detail.budgetLines != null) SectionCard(modifier = Modifier.fillMaxWidth(), padding = 0.dp) { ReportDetailContent(detail, r) }
        detail.attachments?.takeIf { it.isNotEmpty() }?.let { files ->
            SectionTitle("Attachments")
            // Here can.edit is a plain flag; with it each attachment row removes that attachment
            // when tapped.
            files.forEach { a ->
                ListRow(a.fileName, a.caption, if (detail.can.edit) localized("Remove") else null,
                    if (detail.can.edit) ({ vm.removeReportAttachment(r.id, a.id) {} }) else null)
            }
        }
        ErrorLine(actionError)
        // Each action follows its own flag from the server, and all are disabled while busy.
        Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
            if (detail.can.submit) Button(onClick = { vm.submitReport(r.id) {} }, enabled = !busy) { Text(localized("Submit")) }
            if (detail.can.recall) OutlinedButton(onClick = { vm.recallReport(r.id) {} }, enabled = !busy) { Text(localized("Recall")) }
            if (detail.can.discard) TextButton(onClick = { vm.setReportDiscarded(r.id, true) {} }, enabled = !busy) { Text(localized("Discard")) }
            if (detail.can.restore) TextButton(onClick = { vm.setReportDiscarded(r.id, false) {} }, enabled = !busy) { Text(localized("Restore")) }
        }
        if (detail.can.decide) {
            SectionTitle("Review")
            // The reject action is labelled "Return" on reports.
            DecisionPanel(listOf("approve" to "Approve", "reject" to "Return"), busy) { action, note ->
                vm.decideReport(r.id, action, note) {}
            }
        }
    }
}

/** Cross-release detail (H18): the request and, for the home department, approve or reject with a note. */
@Composable
fun CrossReleaseDetailScreen(vm: MinistryViewModel, releaseId: String, onBack: () -> Unit) {
    val releases by vm.releases.collectAsState()
    val loading by vm.releasesLoading.collectAsState()
    val releasesError by vm.releasesError.collectAsState()
    val busy by vm.decisionLoading.collectAsState()
    val error by vm.decisionError.collectAsState()
    // Reloads the whole releases list and finds this release in it, with no separate detail
    // request.
    LaunchedEffect(releaseId) { vm.loadReleases() }
    MinistryScrollColumn {
        DetailTopBar("Cross-release", onBack)
        val release = releases.firstOrNull { it.id == releaseId }
        // A spinner while loading, otherwise the load error, otherwise the release is treated as
        // gone.
        if (release == null) {
            if (loading) CircularProgressIndicator(color = ColorTokens.accent)
            else if (releasesError != null) ErrorLine(releasesError)
            else Text(localized("This release is no longer available."), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
            return@MinistryScrollColumn
        }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(release.targetMemberName, color = ColorTokens.ink, style = TextStyles.titleStyle)
            Text(release.status.uppercase(), color = ColorTokens.accent, style = TextStyles.labelStyle)
            LabelValue("Role", release.role)
            LabelValue("Requested by", "${release.requestedByName} · ${release.requestingUnitName}")
            LabelValue("Home department", release.homeUnitName)
            LabelValue("Event", release.eventTitle)
            LabelValue("Request note", release.requestNotes)
            LabelValue("Decision note", release.decisionNotes)
        }
        ErrorLine(error)
        // The decision panel needs both canDecide true and the status "pending".
        if (release.canDecide == true && release.status == "pending") {
            DecisionPanel(listOf("approve" to "Approve", "reject" to "Reject"), busy) { action, note ->
                vm.decideCrossRelease(release.id, action, note) {}
            }
        }
    }
}

/**
 * Department or ministry detail (H2): its place in the organisation, the team, sub-units and, for
 * managers, the worship-unit setting; departments also show their meetings, newcomers and finance.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UnitDetailScreen(unitId: String, unitName: String, viewModel: MinistryViewModel, onBack: () -> Unit, reportKind: ReportKind?, isSuperAdmin: Boolean, open: (Any) -> Unit = {}) {
    val response by viewModel.unitDetail.collectAsState()
    val loading by viewModel.isUnitLoading.collectAsState()
    val error by viewModel.unitError.collectAsState()
    val saving by viewModel.settingsSaving.collectAsState()
    val settingsError by viewModel.settingsError.collectAsState()
    // Keyed on the unit id, so pushing another unit loads it.
    LaunchedEffect(unitId) { viewModel.loadUnit(unitId) }
    MinistryScrollColumn {
        // Uses the passed name unless it is blank, then the loaded name, then "Department".
        DetailTopBar(unitName.ifBlank { response?.unit?.name ?: "Department" }, onBack)
        // A response for another unit counts as not loaded.
        val detail = response?.takeIf { it.unit.id == unitId }
        if (detail == null) {
            if (loading) CircularProgressIndicator(color = ColorTokens.accent)
            ErrorLine(error)
            return@MinistryScrollColumn
        }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(detail.unit.name, color = ColorTokens.ink, style = TextStyles.titleStyle)
            LabelValue("Type", detail.unit.unitTypeLabel ?: detail.unit.unitType)
            LabelValue("Part of", detail.unit.parentName)
            // Managers and super admins see the worship-unit switch.
            if (detail.can.manage || isSuperAdmin) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text(localized("Worship unit"), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                    // The new checked value is not used: UnitLoadAction gets the whole detail and
                    // the number 0 and is invoked at once. The switch shows the loaded value until
                    // a reload changes it.
                    Switch(checked = detail.unit.isWorshipUnit, enabled = !saving, onCheckedChange = { UnitLoadAction(viewModel, detail, 0)() })
                }
            }
            ErrorLine(settingsError)
        }
        if (detail.children.isNotEmpty()) {
            SectionTitle("Sub-units")
            // Sub-units are listed but cannot be opened from here.
            detail.children.forEach { child -> ListRow(child.name, child.unitTypeLabel) }
        }
        if (detail.can.viewMembers) {
            // H19: a manager opens a person's seats to end one or add another, or assigns someone new.
            var seatPerson by remember { mutableStateOf<MinistryTeamPerson?>(null) }
            // seatPerson holds the person whose seat card is open, and assigning controls the
            // assign dialog; both are local to this screen.
            var assigning by remember { mutableStateOf(false) }
            SectionTitle("Team")
            // Each person's positions are joined by commas, skipping null names. Rows open the
            // seat card only for those allowed to assign.
            detail.visibleTeamPeople.forEach { person ->
                ListRow(person.memberName, person.positions.mapNotNull { it.positionName }.joinToString(", "),
                    if (person.isPrimaryLeader) localized("Leader") else null,
                    if (detail.can.assign) ({ seatPerson = person }) else null)
            }
            if (detail.can.assign) TextButton(onClick = { assigning = true }) { Text(localized("Assign someone")) }
            // The card gets its own copy of the assignable positions. Viewing the profile closes
            // it and pushes the member page; finishing closes it and reloads the unit.
            seatPerson?.let { person ->
                PersonSeatCard(viewModel.repository.client, unitId, person, ArrayList(detail.assignablePositions),
                    onViewProfile = { seatPerson = null; open(MemberKey(person.memberId)) }, onDismiss = { seatPerson = null },
                    onDone = { seatPerson = null; viewModel.loadUnit(unitId) })
            }
            // Closing the dialog after it finishes also reloads the unit, so the team list shows
            // the change.
            if (assigning) {
                AssignPersonDialog(viewModel.repository.client, unitId, detail.assignablePositions,
                    onDismiss = { assigning = false }, onDone = { assigning = false; viewModel.loadUnit(unitId) })
            }
        }
        // Templates, rota and annual budget need both the manage right and a department.
        if (detail.can.manage && detail.unit.unitType == "department") {
            DepartmentTemplates(detail, viewModel)
            // The rota is filtered by the unit's name, not its id.
            RotaSection(viewModel, unitId, detail.unit.name)
            SectionTitle("Annual budget")
            DepartmentBudgetSection(viewModel.repository.client, unitId, detail.unit.name)
        }
        // Every viewer of a department sees its meetings and newcomers; opening a meeting pushes a
        // MeetingKey route.
        if (detail.unit.unitType == "department") {
            // H13 / H11: the department's meetings (the list and "+ New") and the newcomers routed to it.
            meetingsSection(unitId, detail.unit.name, viewModel) { open(MeetingKey(it.id)) }
            SectionTitle("Newcomers")
            newcomersSection(unitId, viewModel)
        }
        // Finance needs the department-account right and either a department or a budget report
        // kind, so a non-department unit shows it only when opened with ReportKind.BUDGET, which
        // this module's host never passes.
        if (detail.can.departmentAccount && (reportKind == ReportKind.BUDGET || detail.unit.unitType == "department")) {
            // H12: the department's finance page (account summary with the departments' opening balances), where
            // recording income or expense opens the ledger's form and "Open ledger" brings the ledger below into view.
            var recording by remember(unitId) { mutableStateOf<String?>(null) }
            // Attached to the ledger column below, so bringIntoView scrolls the page's scrolling
            // column until the ledger is visible.
            val ledgerView = remember { BringIntoViewRequester() }
            val scope = rememberCoroutineScope()
            // The record buttons set the kind of transaction for the form below; the ledger-ready
            // callback is ignored.
            DepartmentFinancePage(unitId, viewModel, onRecordIncome = { recording = "cash_in" }, onRecordExpense = { recording = "cash_out" },
                onOpenLedger = { scope.launch { ledgerView.bringIntoView() } }, onLedgerReady = { _, _ -> })
            // While a kind is set, the form shows with an empty list, and finishing it clears the
            // kind and reloads the department account.
            recording?.let { TransactionForm(unitId, emptyList(), viewModel, it) { recording = null; viewModel.loadDepartmentAccount(unitId) } }
            // G29: the department's proposal of its opening balance.
            UnitProposalContent(viewModel.repository.client, unitId)
            // H12: the department's ledger (summary, approved budget, petty cash, ledger, reconciliation).
            Column(Modifier.bringIntoViewRequester(ledgerView)) {
                // A saved ledger entry reloads the department account; the other ledger callbacks
                // do nothing here.
                LedgerTabContent(unitId, viewModel, onSaved = { viewModel.loadDepartmentAccount(unitId) }, onOpenBudget = {}, onOpenReports = {},
                    onOpenTransaction = { _, _ -> })
            }
        }
    }
}
