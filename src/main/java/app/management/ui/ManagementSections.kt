/*
 * Draws the management module's sections and their sub-pages in Compose, each as a SectionPage of
 * RecordCards, MenuCards and Field inputs. A section that holds sub-pages keeps the open page in
 * remembered state and swaps to it in a when, and each sub-page's back lambda resets that state.
 * Most data comes from the view model's flows through collectAsState. The asset register, planning
 * cycles and calendar instead keep APIClient results in local mutable states. LaunchedEffect loads
 * on entry and again when a key changes, such as a counter, a flag, an id or the year. Taps start
 * their work in a rememberCoroutineScope, so that work is cancelled once the page leaves
 * composition.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.management2.DeleteApprovalFlowTask
import app.management2.LeadershipViewModel
import app.management2.LoadAgmDetailsTask
import app.management2.LoadManagementOverviewTask
import app.management2.CreateInviteTask
import app.management2.activateDelegation
import app.management2.addDecision
import app.management2.createActionItem
import app.management2.createAgendaItem
import app.management2.createMeeting
import app.management2.loadAttendanceReport
import app.management2.loadAttendanceReports
import app.management2.loadAttendanceSettings
import app.management2.setActionStatus
import app.management2.loadEffectiveAccessPreview
import app.management2.loadGovernanceApprovals
import app.management2.loadRenewalOversight
import app.management2.loadJoinRequests
import app.management2.loadLeadershipDirectory
import app.management2.loadPendingApprovals
import app.management2.submitMinutes
import app.management2.loadGovernanceBoard
import app.management2.applyAgendaTemplate
import app.management2.setChurchAdmin
import app.management2.reloadAfterAction
import app.management2.runActionWithCallback
import app.management2.saveAttendance
import app.management2.saveAttendanceSettings
import app.management2.editAnnouncement
import app.management2.decideJoinRequest
import app.management2.setAnnouncementPinned
import app.management2.createAnnouncement
import app.management2.updatePositionName
import app.management2.assignRole
import app.management2.acceptMinutes
import app.finance.ui.ReportActions
import app.ui.CurrencyFormatter
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.ChurchInviteResponse
import com.melvaza.churchos.management.model.CreateMeetingPayload
import com.melvaza.churchos.management.model.OrgChartNode
import com.melvaza.churchos.management.model.OrgChartResponse
import com.melvaza.churchos.management.model.SaveAttendanceEntry
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import androidx.compose.ui.platform.LocalContext
import kotlinx.serialization.json.JsonElement
import com.melvaza.churchos.management.model.AgmEntryFormat
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.BjCyclesResponse
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjMasterDetail
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.BjTakwim
import com.melvaza.churchos.management.model.BjCycle
import androidx.compose.material3.FilterChip
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BjMajlisMeetings
import com.melvaza.churchos.management.model.BdDocument
import kotlinx.coroutines.launch

// The management module's sections, as ManagementScreens.showChurchOsManagement opens them. Each
// loads through LeadershipViewModel (and its ManagementApi) and acts through the view model's
// actions; pages with their own screens (approval flows, documents, church identity, audit log...)
// open those.

/** A section's page: heading, optional back, a busy bar and error line, then [content]. */
@Composable
internal fun SectionPage(
    title: String,
    overline: String,
    onBack: (() -> Unit)?,
    busy: Boolean = false,
    error: String? = null,
    content: LazyListScope.() -> Unit,
) {
    // The heading sits in the same LazyColumn as the content, so it scrolls away with the rows,
    // and content adds its rows through the LazyListScope it is given.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = ThemeSpacing.sm)) {
                // A null onBack draws no arrow. The tabs pass null, leaving back to the
                // BackHandler in ManagementScreens.
                if (onBack != null) {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                }
                Column {
                    Text(overline, style = TextStyles.overlineStyle, color = ColorTokens.inkSoft)
                    Text(title, style = TextStyles.subtitleStyle, color = ColorTokens.ink)
                }
            }
        }
        // The busy bar and the error keep their rows while hidden: a row added or taken away would
        // move the content's rows, and a row that moves is composed anew, which cancels the work
        // its taps started.
        item { if (busy) LinearProgressIndicator(Modifier.fillMaxWidth()) }
        item { if (error != null) Text(error, style = TextStyles.tinyStyle, color = ColorTokens.critical) }
        // content runs after the three fixed rows (heading, bar, error), so its items always start
        // at the fourth index of the list.
        content()
    }
}

/** A card with a title line, optional detail lines and a row of actions. */
@Composable
internal fun RecordCard(
    title: String,
    details: List<String> = emptyList(),
    status: String? = null,
    onClick: (() -> Unit)? = null,
    actions: @Composable () -> Unit = {},
) {
    SectionCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = TextStyles.labelStyle, color = ColorTokens.ink, modifier = Modifier.weight(1f))
            if (status != null) StatusLabel(status)
        }
        // Blank detail strings are dropped here, but nulls are not accepted, which is why callers
        // build their lists with listOfNotNull.
        details.filter { it.isNotBlank() }.forEach {
            Text(it, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft)
        }
        // The actions are laid side by side in a Row with xs spacing. The default empty lambda
        // still adds an empty row.
        Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) { actions() }
    }
}

@Composable
internal fun Field(label: String, state: MutableState<String>, minLines: Int = 1) {
    // The text lives in the caller's MutableState, so the key that state is remembered under
    // decides when the field resets. For example, remember(detail) in OrgUnitsPage refills the
    // name whenever a new detail arrives.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(label) },
        minLines = minLines,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
internal fun HomeSection(viewModel: LeadershipViewModel, open: (String) -> Unit) {
    val loading by viewModel.isOverviewLoading.collectAsState()
    val error by viewModel.tasksError.collectAsState()
    val units by viewModel.orgUnits.collectAsState()
    val documents by viewModel.governanceDocuments.collectAsState()
    val meetings by viewModel.meetings.collectAsState()
    val leaders by viewModel.leadershipDirectory.collectAsState()
    val overview by viewModel.leadershipOverview.collectAsState()
    val renewalsDue by viewModel.pendingCount.collectAsState()
    // Keyed on the view model, so the overview task and the two loads are called in this order
    // once per entry to the home tab, and again only if a different view model arrives.
    LaunchedEffect(viewModel) {
        LoadManagementOverviewTask(viewModel).run()
        viewModel.loadPendingApprovals()
        viewModel.loadLeadershipDirectory()
    }
    SectionPage("Management", "RAISE KINGDOM LEADERS", onBack = null, busy = loading, error = error) {
        item {
            val stats = overview?.stats
            // Each count prefers the server's overview stats and falls back to the loaded list.
            // With no overview and 5 leaders loaded, the card reads "Leaders: 5", while open tasks
            // have no list to fall back on and show 0.
            RecordCard(
                "Overview",
                listOf(
                    "Leaders: ${stats?.leaderCount ?: leaders.size}",
                    "Organisation units: ${units.size}",
                    "Governance documents: ${documents.size}",
                    "Upcoming meetings: ${stats?.upcomingMeetings ?: meetings.size}",
                    "Open tasks: ${stats?.openTasks ?: 0}",
                    "Membership renewals due: $renewalsDue",
                ),
            )
        }
        // The coming meetings, by the same date test as the count above.
        items(meetings.filter { (it.scheduledAt ?: "") >= LocalDate.now().toString() }.take(3), key = { "meeting-" + it.id }) { meeting ->
            RecordCard(meeting.title, listOfNotNull(meeting.scheduledAt, meeting.location), meeting.status, onClick = {
                open("meetings")
                ViewModelTask(viewModel, meeting.id, 1)()
            })
        }
        // Each entry calls open with a page key, which showChurchOsManagement maps either to a tab
        // or to a page drawn over the tabs (announcements, calendar, mpg-renewals,
        // planning-letter, finance-settings).
        item { MenuCard({ open("organization") }, Icons.Filled.AccountTree, "Organization", "Units, members, invites, join requests and positions.") }
        item { MenuCard({ open("leadership") }, Icons.Filled.Groups, "Leadership", "Leaders, development, mentorship, succession and tasks.") }
        item { MenuCard({ open("governance") }, Icons.Filled.Description, "Governance & Compliance", "Board, approvals, documents, AGM and approval flows.") }
        item { MenuCard({ open("meetings") }, Icons.Filled.DateRange, "Meetings", "Agendas, attendance, decisions, actions and minutes.") }
        item { MenuCard({ open("announcements") }, Icons.Filled.Campaign, "Announcements", "Create and manage church-wide broadcast announcements.") }
        item { MenuCard({ open("calendar") }, Icons.Filled.DateRange, "Yearly Calendar", "Church events and planning for the year.") }
        item { MenuCard({ open("mpg-renewals") }, Icons.Filled.Groups, "Membership Renewals", "Decide this year's membership renewals.") }
        item { MenuCard({ open("planning-letter") }, Icons.Filled.Description, "Annual Planning Letter", "Draft, publish and share the planning letter.") }
        item { MenuCard({ open("finance-settings") }, Icons.Filled.Settings, "Finance Settings", "Church finance configuration.") }
    }
}

@Composable
internal fun OrganizationSection(viewModel: LeadershipViewModel, client: APIClient) {
    // The open sub-page is a plain remember. It survives recomposition, but it falls back to the
    // menu when this section leaves composition, for example on a tab switch.
    var page by remember { mutableStateOf<String?>(null) }
    // back only clears page, so every sub-page returns to the menu, never past it.
    val back = { page = null }
    when (page) {
        "units" -> OrgUnitsPage(viewModel, back)
        "chart" -> OrgChartPage(viewModel, back)
        "members" -> MembersPage(viewModel, back)
        "invite" -> InvitePage(viewModel, back)
        "requests" -> JoinRequestsPage(viewModel, back)
        "positions" -> PositionsPage(viewModel, back)
        "assets" -> AssetsPage(client, back)
        "identity" -> Column {
            // Church identity has no SectionPage of its own here, so a bare back arrow is placed
            // above its content.
            IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            ChurchIdentityContent(viewModel)
        }
        "details" -> ChurchDetailsScreen(client, back)
        "audit" -> AuditLogScreen(client, back)
        "settings" -> ChurchSettingsScreen(client, back)
        "rota" -> RotaReminderSettingsScreen(client, back)
        else -> SectionPage("Organization", "MANAGEMENT", onBack = null) {
            item { MenuCard({ page = "units" }, Icons.Filled.AccountTree, "Organisation Units", "Departments, ministries and groups.") }
            item { MenuCard({ page = "chart" }, Icons.Filled.AccountTree, "Organization Chart", "Church, departments, MPG, and reporting lines.") }
            item { MenuCard({ page = "members" }, Icons.Filled.Groups, "Member Accounts", "Core leaders and active church accounts.") }
            item { MenuCard({ page = "invite" }, Icons.Filled.Groups, "Invite Members", "Share the secure web registration invitation.") }
            item { MenuCard({ page = "requests" }, Icons.Filled.Groups, "Join Requests", "Requests you are permitted to decide.") }
            item { MenuCard({ page = "positions" }, Icons.Filled.Settings, "Roles & Permissions", "Assign leaders and control their granted access.") }
            item { MenuCard({ page = "assets" }, Icons.Filled.Description, "Church Assets", "Register and look after the church's assets.") }
            item { MenuCard({ page = "identity" }, Icons.Filled.Description, "Church Identity", "Name, vision, mission and this year's theme.") }
            item { MenuCard({ page = "details" }, Icons.Filled.Description, "Church Details", "Contact details and church health.") }
            item { MenuCard({ page = "audit" }, Icons.Filled.Description, "Audit Log", "Who changed what, by area.") }
            item { MenuCard({ page = "settings" }, Icons.Filled.Settings, "Church Settings", "The church's profile and contact.") }
            item { MenuCard({ page = "rota" }, Icons.Filled.Settings, "Rota Reminders", "When people are reminded of their serving duties.") }
        }
    }
}

/** The church's asset register: the list, registering an asset, and one asset's page. */
@Composable
private fun AssetsPage(client: APIClient, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Remembered per client, so the same ChurchAssetsApi serves the search, the list, the register
    // and the detail page.
    val api = remember(client) { ChurchAssetsApi(client) }
    var list by remember { mutableStateOf<ChurchAssetListResponse?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    var openId by remember { mutableStateOf<String?>(null) }
    // A counter that is bumped after a register, a change on the detail page or a registration
    // from a purchase line. Each bump restarts the list load below.
    var reload by remember { mutableStateOf(0) }
    val name = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    // Results are held untyped and narrowed to ChurchAssetFinanceLine when drawn, so entries of
    // any other type are skipped.
    val lines = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val linesError = remember { mutableStateOf<String?>(null) }
    // The paid purchase lines that the name typed finds (typing again restarts the search).
    LaunchedEffect(name.value, list?.can?.create) {
        // The search runs only once the list reports can.create as true. The effect is keyed on
        // the typed name and that flag, so it restarts on every keystroke and starts for the first
        // time when the list arrives.
        if (list?.can?.create == true) SuggestionSearchCoroutine(api, name, lines, linesError).run()
    }
    LaunchedEffect(reload) {
        // An empty filter map asks for the unfiltered list. A success replaces the list and clears
        // the error, while a failure keeps the last list on screen and shows the message.
        when (val result = api.listAssets(emptyMap())) {
            is APIResult.Success -> { list = result.data; error = null }
            else -> error = errorMessage(result)
        }
    }
    // An open asset replaces the whole page. The early return comes after both effects, so the
    // search and the list load stay active while the detail shows. The detail's close callback
    // clears openId, and its change callback bumps reload.
    openId?.let { id ->
        AssetUi.showAssetDetail(api, id, true, emptyList(), { openId = null }, { reload++ })
        return
    }
    // The bar shows while a register runs or before the first list answer (no list and no error
    // yet). A list error is shown in preference to a search error.
    SectionPage("Church Assets", "ORGANIZATION", onBack, busy || (list == null && error == null), error ?: linesError.value) {
        item { ChurchAssetDisposalStatusChip(api) }
        // The attention card hands back an asset id, which opens that asset's detail.
        item { AssetAttentionCard(api) { openId = it } }
        // The "asset-" prefix keeps these keys apart from the "line-" keys of the purchase lines
        // below, because LazyColumn keys must be unique across the whole list.
        items(list?.assets.orEmpty(), key = { "asset-" + it.id }) { asset ->
            RecordCard(asset.name, listOfNotNull(asset.assetCode, AssetUi.categoryDisplay(asset.category), asset.location), if (asset.archived) "archived" else asset.status, onClick = {
                openId = asset.id
            })
        }
        // The register form and the purchase lines appear only when can.create is true. A null
        // list or null can hides them.
        if (list?.can?.create == true) {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text("Register an asset", style = TextStyles.labelStyle, color = ColorTokens.ink)
                    Field("Asset name", name)
                    Field("Category", category)
                    Field("Location", location)
                    // Register stays disabled while a save runs or while name or category is
                    // blank. Location is optional.
                    TextButton(enabled = !busy && name.value.isNotBlank() && category.value.isNotBlank(), onClick = {
                        scope.launch {
                            busy = true
                            val asset = buildJsonObject {
                                put("name", name.value.trim())
                                // The category goes out trimmed, lowercased and with spaces turned
                                // into underscores, so " Musical Instrument " is sent as
                                // "musical_instrument".
                                put("category", category.value.trim().lowercase().replace(' ', '_'))
                                // A blank location is left out of the body rather than sent as an
                                // empty string.
                                location.value.trim().takeIf { it.isNotEmpty() }?.let { put("location", it) }
                            }
                            // On success the three fields clear and reload++ fetches the list
                            // again. On failure the typed values stay for another try, and the
                            // message shows.
                            when (val result = api.saveAsset(null, asset)) {
                                is APIResult.Success -> { name.value = ""; category.value = ""; location.value = ""; reload++ }
                                else -> error = errorMessage(result)
                            }
                            // busy is reset after both branches, which enables Register again.
                            busy = false
                        }
                    }) { Text("Register") }
                }
            }
            // Each line found may be registered as an asset linked to it.
            items(lines.value.filterIsInstance<ChurchAssetFinanceLine>(), key = { "line-" + it.kind + it.id }) { line ->
                Column {
                    RecordCard(line.description, listOfNotNull(line.date, CurrencyFormatter.format(line.amount)))
                    // The source action gets the line's kind and id, and its callback bumps reload
                    // so the list is fetched again.
                    ChurchAssetFromSourceAction(client, line.kind, line.id) { reload++ }
                }
            }
        }
    }
}

@Composable
private fun OrgUnitsPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val units by viewModel.orgUnits.collectAsState()
    // The state object is kept next to its delegate because MeetingActionHandler is handed the
    // state itself rather than its value.
    val openState = remember { mutableStateOf<String?>(null) }
    var openId by openState
    val loaded by viewModel.orgUnitDetail.collectAsState()
    // The view model holds one unit detail at a time. It is used only when its id matches the open
    // id, so an earlier unit's detail is not shown while the next one loads.
    val detail = loaded?.takeIf { it.unit.id == openId }
    val busy by viewModel.isSaving.collectAsState()
    val error by viewModel.actionError.collectAsState()
    // Keyed on the detail, so the name field is refilled from each new detail and starts empty
    // while none matches.
    val name = remember(detail) { mutableStateOf(detail?.unit?.name ?: "") }
    // stringResource can only be read in composition, so the text is fetched here and passed to
    // the save lambda as a plain string.
    val networkMessage = stringResource(R.string.err_network)
    // Clears an action error left by another page before the overview task runs.
    LaunchedEffect(viewModel) { viewModel.actionError.value = null; LoadManagementOverviewTask(viewModel).run() }
    // Copied to a local so that it stays non-null in the detail branch and in the lambdas there.
    val unitId = openId
    // With no unit open, the list is drawn and the function returns before the detail page.
    if (unitId == null) {
        SectionPage("Organisation Units", "ORGANIZATION", onBack) {
            items(units, key = { it.id }) { unit ->
                RecordCard(unit.name, listOfNotNull(unit.unitType), onClick = { MeetingActionHandler(5, viewModel, openState)(unit.id) })
            }
            if (units.isEmpty()) item { EmptyNote("No organisation units yet.") }
        }
        return
    }
    // The title stays empty until the matching detail arrives. Back clears openId, which returns
    // to the list.
    SectionPage(detail?.unit?.name ?: "", "ORGANISATION UNIT", { openId = null }, busy, error) {
        // Until the detail for openId arrives, the page shows only its heading, bar and error
        // rows.
        val unit = detail ?: return@SectionPage
        item {
            RecordCard(
                "Details",
                listOfNotNull(unit.parentUnit?.let { "Part of ${it.name}" }, unit.unit.unitType, "Members: ${unit.members.size}"),
            )
        }
        // Keys join two ids, so two rows that share one of them still get distinct keys. The
        // members' keys below do the same with their own prefix.
        items(unit.leaders, key = { "leader-" + it.id + it.memberId }) { leader ->
            RecordCard(leader.memberName, listOfNotNull(leader.positionName, if (leader.isPrimaryLeader) "Primary leader" else null), leader.status)
        }
        items(unit.members, key = { "member-" + it.assignmentId + it.memberId }) { member ->
            RecordCard(member.memberName, listOfNotNull(member.positionName, member.startDate))
        }
        // A sub-unit row goes through the same MeetingActionHandler call as the list rows, with
        // the child's id.
        items(unit.children, key = { "child-" + it.id }) { child ->
            RecordCard(child.name, listOf("Sub-unit"), onClick = { MeetingActionHandler(5, viewModel, openState)(child.id) })
        }
        // Renaming and deleting appear only when the detail's can.manageUnits is true.
        if (unit.can.manageUnits) {
            item {
                Column {
                    Field("Unit name", name)
                    Row {
                        // isSaving is set and actionError cleared before the launch, so the bar
                        // shows and the old message goes at once. The lambda is handed those same
                        // two states together with the name and the network message.
                        TextButton(onClick = {
                            viewModel.isSaving.value = true
                            viewModel.actionError.value = null
                            scope.launch { ResolveNetworkMessageLambda(viewModel, unitId, networkMessage, name, viewModel.isSaving, viewModel.actionError).invoke() }
                        }) { Text("Save name") }
                        TextButton(onClick = {
                            scope.launch {
                                // The delete goes straight to the repository. On success the page
                                // returns to the list and the overview task reloads. An Error
                                // shows its message, and any other result changes nothing.
                                when (val result = viewModel.repository.deleteOrgUnit(unitId)) {
                                    is APIResult.Success -> {
                                        openId = null
                                        LoadManagementOverviewTask(viewModel).run()
                                    }
                                    is APIResult.Error -> viewModel.actionError.value = result.message
                                    else -> Unit
                                }
                            }
                        }) { Text("Delete unit", color = ColorTokens.critical) }
                    }
                }
            }
        }
    }
}

@Composable
private fun OrgChartPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val chartState = remember { mutableStateOf<OrgChartResponse?>(null) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val chart by chartState
    val error by errorState
    // The action gets the repository and both states, and is invoked with this effect's coroutine
    // scope.
    LaunchedEffect(viewModel) { OrgChartLoadAction(viewModel.repository, chartState, errorState)(this) }
    // The page counts as busy until either a chart or an error has arrived.
    SectionPage("Organization Chart", "ORGANIZATION", onBack, busy = chart == null && error == null, error = error) {
        chart?.let { item { OrgChart(it) } }
    }
}

/**
 * The chart as the server lays it out: each node's chip at its (x, y), scaled by 0.8 from 16 units
 * before the top-left node, with the connectors and links that OrgChartEdgeDrawer draws.
 */
@Composable
private fun OrgChart(chart: OrgChartResponse) {
    // A LinkedHashMap keeps the server's node order, and the edge drawer looks nodes up in it by
    // key.
    val nodesByKey = chart.nodes.associateByTo(LinkedHashMap<String, OrgChartNode>()) { it.key }
    // The smallest x and y become the origin, so the chart starts at its top-left node whatever
    // the server's coordinates. An empty chart uses 0.
    val originX = chart.nodes.minOfOrNull { it.x } ?: 0.0
    val originY = chart.nodes.minOfOrNull { it.y } ?: 0.0
    // Worked example: with originX 120, a node at x 200 is placed at (200 − 120 + 16) × 0.8 = 76.8
    // dp, and the left-most node at 16 × 0.8 = 12.8 dp.
    fun at(value: Double, origin: Double) = ((value - origin + 16) * 0.8).dp
    // LocalDensity can only be read in composition, so it is read here and passed in, because the
    // draw lambda below cannot read composition locals.
    val drawer = OrgChartEdgeDrawer(LocalDensity.current, chart, ColorTokens.inkFaint, nodesByKey, originX, originY, ColorTokens.accent)
    Box(Modifier.horizontalScroll(rememberScrollState())) {
        // The width is the right-most chip's offset plus 176 dp: its 160 dp chip and 16 dp to
        // spare. The height below adds 84 dp past the lowest chip's 67.2 dp.
        val width = at(chart.nodes.maxOfOrNull { it.x } ?: originX, originX) + 176.dp
        // drawBehind paints the connectors beneath the chips, which are this box's children placed
        // by offset.
        Box(Modifier.size(width, at(chart.nodes.maxOfOrNull { it.y } ?: originY, originY) + 84.dp).drawBehind { drawer(this) }) {
            chart.nodes.forEach { node ->
                SectionCard(Modifier.offset(at(node.x, originX), at(node.y, originY)).size(160.dp, 67.2.dp), padding = 6.dp) {
                    Text(node.title, style = TextStyles.labelStyle, color = ColorTokens.ink, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // Holders and unit type each get a line only when not blank, cut to one line
                    // with an ellipsis so they fit the fixed chip.
                    listOf(node.holders.joinToString(", "), node.unitType.orEmpty()).filter { it.isNotBlank() }.forEach {
                        Text(it, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

@Composable
private fun MembersPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val members by viewModel.managementMembers.collectAsState()
    val busy by viewModel.isManagementMembersLoading.collectAsState()
    val canManage by viewModel.canManageMembers.collectAsState()
    val canPromote by viewModel.canPromoteAdmins.collectAsState()
    val error by viewModel.actionError.collectAsState()
    var notice by remember { mutableStateOf<String?>(null) }
    val name = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val context = LocalContext.current
    val resetLink = remember { mutableStateOf<MemberResetLinkResponse?>(null) }
    val resetError = remember { mutableStateOf<String?>(null) }
    // Clears an old action error, then loads the accounts once per view model.
    LaunchedEffect(viewModel) { viewModel.actionError.value = null; viewModel.loadMemberAccounts() }
    // The create notice is shown in preference to the reset-link error, which in turn is shown in
    // preference to the view model's action error.
    SectionPage("Member Accounts", "ORGANIZATION", onBack, busy, notice ?: resetError.value ?: error) {
        resetLink.value?.let { link ->
            item {
                RecordCard("Reset link for ${link.member.name}", listOf(link.resetUrl)) {
                    // Only the reset URL is sent, as plain text, through the chooser.
                    TextButton(onClick = { shareText(context, link.resetUrl) }) { Text("Share") }
                }
            }
        }
        items(members, key = { it.id }) { member ->
            RecordCard(member.name, listOfNotNull(member.role, if (member.isChurchAdmin) "Church admin" else null), member.status) {
                if (canPromote) {
                    // Every earlier message is cleared first, so only this toggle's outcome can
                    // show. The call asks for the opposite of the member's current admin flag.
                    TextButton(onClick = { notice = null; resetError.value = null; viewModel.actionError.value = null; viewModel.setChurchAdmin(member.id, !member.isChurchAdmin) }) {
                        Text(if (member.isChurchAdmin) "Remove admin" else "Make admin")
                    }
                }
                if (canManage) {
                    // notice and the action error are cleared. The job is then handed resetLink
                    // and resetError together with the member.
                    TextButton(onClick = { notice = null; viewModel.actionError.value = null; scope.launch(block = memberResetLinkJob(viewModel, member, resetLink, resetError)) }) {
                        Text("Send reset link")
                    }
                }
            }
        }
        if (canManage) {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text("New member login", style = TextStyles.labelStyle, color = ColorTokens.ink)
                    Field("Name", name)
                    Field("Username", username)
                    Field("Password", password)
                    Field("Email (optional)", email)
                    // Name, username and password are required, and email may be blank. The
                    // password is sent as typed, while the other fields are trimmed.
                    TextButton(
                        enabled = name.value.isNotBlank() && username.value.isNotBlank() && password.value.isNotBlank(),
                        onClick = {
                            scope.launch {
                                // A null from createMember picks the success notice and clears all
                                // four fields. Any other value is shown as the notice, and the
                                // fields keep their text.
                                notice = viewModel.createMember(name.value.trim(), username.value.trim(), password.value, email.value.trim())
                                    ?: "Member account created.".also { name.value = ""; username.value = ""; password.value = ""; email.value = "" }
                            }
                        },
                    ) { Text("Create account") }
                }
            }
        }
    }
}

@Composable
private fun InvitePage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val created by viewModel.createdInvite.collectAsState()
    val busy by viewModel.isCreatingInvite.collectAsState()
    val error by viewModel.tasksError.collectAsState()
    var current by remember { mutableStateOf<ChurchInviteResponse?>(null) }
    // The current invite is fetched once per view model. A failed fetch leaves current null and
    // shows nothing.
    LaunchedEffect(viewModel) {
        val result = viewModel.repository.fetchChurchInvites()
        if (result is APIResult.Success) current = result.data
    }
    // An invite just made through CreateInviteTask (createdInvite) is shown in preference to the
    // fetched one.
    val invite = (created ?: current)?.invite
    SectionPage("Invite Members", "ORGANIZATION", onBack, busy, error) {
        item {
            RecordCard(
                invite?.url ?: "No invitation yet.",
                listOfNotNull(invite?.code?.let { "Code: $it" }, invite?.expiresAt?.let { "Expires: $it" }),
            ) {
                TextButton(onClick = { scope.launch { CreateInviteTask(viewModel).run() } }) {
                    // Only the label depends on whether an invite exists. Either way the button
                    // runs CreateInviteTask.
                    Text(if (invite == null) "Create invitation" else "New invitation")
                }
            }
        }
    }
}

@Composable
private fun JoinRequestsPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val requests by viewModel.joinRequests.collectAsState()
    val busy by viewModel.isJoinRequestsLoading.collectAsState()
    val deciding by viewModel.decidingRequestId.collectAsState()
    val error by viewModel.actionError.collectAsState()
    val loadError by viewModel.errorMessage.collectAsState()
    // Both error states are cleared before the requests load, so neither shows a message from
    // another page.
    LaunchedEffect(viewModel) { viewModel.actionError.value = null; viewModel.errorMessage.value = null; viewModel.loadJoinRequests() }
    SectionPage("Join Requests", "ORGANIZATION", onBack, busy, error ?: loadError) {
        items(requests, key = { it.id }) { request ->
            RecordCard(request.memberName, listOfNotNull(request.unitName, request.note, request.createdAt)) {
                // Both buttons are disabled while any request is being decided, not only this one,
                // so decisions go one at a time.
                TextButton(enabled = deciding == null, onClick = { viewModel.decideJoinRequest(request.id, "approved") {} }) { Text("Approve") }
                TextButton(enabled = deciding == null, onClick = { viewModel.decideJoinRequest(request.id, "rejected") {} }) {
                    Text("Reject", color = ColorTokens.critical)
                }
            }
        }
        // Hidden while loading, so the empty note doesn't flash before the list arrives.
        if (requests.isEmpty() && !busy) item { EmptyNote("No join requests to decide.") }
    }
}

/** One join request, as a notification or an approval opens it ("module-item/join_request/{id}"). */
@Composable
fun JoinRequestDetailScreen(vm: LeadershipViewModel, requestId: String, onBack: () -> Unit) {
    val requests by vm.joinRequests.collectAsState()
    val busy by vm.isJoinRequestsLoading.collectAsState()
    val deciding by vm.decidingRequestId.collectAsState()
    val error by vm.actionError.collectAsState()
    val loadError by vm.errorMessage.collectAsState()
    // Reset for each request id, and set after loadJoinRequests is called. The page counts as busy
    // until then, and the empty note waits for it.
    var loaded by remember(requestId) { mutableStateOf(false) }
    LaunchedEffect(requestId) { vm.actionError.value = null; vm.errorMessage.value = null; vm.loadJoinRequests(); loaded = true }
    // The request is found by id in the loaded list. There is no fetch for a single request.
    val request = requests.firstOrNull { it.id == requestId }
    SectionPage("Join Request", "ORGANIZATION", onBack, busy || !loaded, error ?: loadError) {
        if (request != null) {
            item {
                RecordCard(request.memberName, listOfNotNull(request.unitName, request.note, request.createdAt)) {
                    TextButton(enabled = deciding == null, onClick = JoinRequestDecision(vm, request, 1)) { Text("Approve") }
                    TextButton(enabled = deciding == null, onClick = JoinRequestDecision(vm, request, 0)) {
                        Text("Reject", color = ColorTokens.critical)
                    }
                }
            }
        } else if (loaded && !busy) {
            item { EmptyNote("This join request has been decided or is no longer open to you.") }
        }
    }
}

@Composable
private fun PositionsPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val positions by viewModel.positions.collectAsState()
    val members by viewModel.positionMemberList.collectAsState()
    val assignable by viewModel.assignableMembers.collectAsState()
    val units by viewModel.positionOrgUnits.collectAsState()
    val preview by viewModel.effectiveAccessPreview.collectAsState()
    val lastSeat by viewModel.lastSeatQuestion.collectAsState()
    val notice by viewModel.searchError.collectAsState()
    val failure by viewModel.positionsPageError.collectAsState()
    // Ending an appointment and previewing a holder's access report in their own states.
    val ended by viewModel.endAppointmentNotice.collectAsState()
    val endFailure by viewModel.endAppointmentError.collectAsState()
    val accessFailure by viewModel.accessPreviewError.collectAsState()
    val busy by viewModel.isSearching.collectAsState()
    var openId by remember { mutableStateOf<String?>(null) }
    val newName = remember { mutableStateOf("") }
    var memberId by remember { mutableStateOf<String?>(null) }
    var unitId by remember { mutableStateOf<String?>(null) }
    // Positions load once per view model. A position's holders load only when it is opened.
    LaunchedEffect(viewModel) { viewModel.loadPositions() }
    // The open position is looked up in the current list, so if a reload drops it the page falls
    // back to the list.
    val position = positions.firstOrNull { it.id == openId }
    if (position == null) {
        // Only a positions-page failure can show on the list.
        SectionPage("Roles & Permissions", "ORGANIZATION", onBack, error = failure?.message) {
            // Opening clears the search and end notices, seeds the rename field with the English
            // name (or the plain name), and loads that position's holders.
            items(positions, key = { it.id }) { item ->
                RecordCard(item.displayName ?: item.name, listOfNotNull(item.description, item.scope), onClick = {
                    openId = item.id
                    viewModel.searchError.value = null
                    viewModel.endAppointmentNotice.value = null
                    newName.value = item.nameEn ?: item.name
                    viewModel.loadPositionMembers(item.id)
                })
            }
        }
        return
    }
    // Message order on the detail: a page failure, then an end-appointment failure, then an
    // access-preview failure, then the search notice, then the ended notice.
    SectionPage(position.displayName ?: position.name, "POSITION", { openId = null }, busy, (failure ?: endFailure ?: accessFailure)?.message ?: notice ?: ended) {
        items(members, key = { it.assignmentId }) { member ->
            RecordCard(member.memberName, listOf(member.unitName)) {
                // The old preview error is cleared before the preview loads for this member in
                // this position.
                TextButton(onClick = { viewModel.accessPreviewError.value = null; scope.launch { viewModel.loadEffectiveAccessPreview(position.id, member.memberId) } }) { Text("Access") }
                TextButton(onClick = { scope.launch { viewModel.endPositionAppointment(member.assignmentId, false, position.id) } }) {
                    Text("End appointment")
                }
            }
        }
        // While the view model holds a last-seat question, a card offers End anyway or Keep. Each
        // goes through ButtonAction on the view model.
        lastSeat?.let { question ->
            item {
                RecordCard(question.message) {
                    TextButton(onClick = ButtonAction(viewModel, 5)) {
                        Text("End anyway")
                    }
                    TextButton(onClick = ButtonAction(viewModel, 6)) { Text("Keep") }
                }
            }
        }
        // The preview lists its note first, then one line per grant in the form module: action ·
        // unit name.
        preview?.let { item { RecordCard("Effective access", listOf(it.note) + it.resultingGrants.map { grant -> "${grant.module}: ${grant.action} · ${grant.unitName}" }) } }
        item {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Field("English name", newName)
                // The name is sent untrimmed, together with the position and a notice text.
                TextButton(onClick = { scope.launch { viewModel.updatePositionName(newName.value, position, "Position renamed.") } }) {
                    Text("Rename")
                }
            }
        }
        item {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("Assign a member", style = TextStyles.labelStyle, color = ColorTokens.ink)
                // The checkboxes act as a single choice. onCheckedChange ignores the new value and
                // always sets this id, so unticking the picked box keeps it picked.
                assignable.forEach { card ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = memberId == card.id, onCheckedChange = { memberId = card.id })
                        Text(card.name, style = TextStyles.tinyStyle)
                    }
                }
                units.forEach { unit ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = unitId == unit.id, onCheckedChange = { unitId = unit.id })
                        Text(unit.name, style = TextStyles.tinyStyle)
                    }
                }
                // Enabled only once both a member and a unit are picked, which the non-null
                // assertions in onClick rely on.
                TextButton(
                    enabled = memberId != null && unitId != null,
                    onClick = { viewModel.assignRole(memberId!!, unitId!!, position.id, false) {} },
                ) { Text("Assign") }
            }
        }
    }
}

@Composable
internal fun LeadershipSection(viewModel: LeadershipViewModel) {
    val scope = rememberCoroutineScope()
    val loading by viewModel.isDraftSaving.collectAsState()
    val saving by viewModel.isLeadershipSaving.collectAsState()
    val error by viewModel.leadershipError.collectAsState()
    val leaders by viewModel.leaders.collectAsState()
    val development by viewModel.development.collectAsState()
    val mentorship by viewModel.mentorship.collectAsState()
    val reviews by viewModel.reviews.collectAsState()
    val succession by viewModel.succession.collectAsState()
    val tasks by viewModel.tasks.collectAsState()
    val reports by viewModel.attendanceReports.collectAsState()
    val report by viewModel.attendanceReportDetail.collectAsState()
    val settings by viewModel.attendanceSettings.collectAsState()
    val settingsNote by viewModel.minutesError.collectAsState()
    val savingSettings by viewModel.isAttendanceSettingsSaving.collectAsState()
    // Only the directory, the attendance reports and the attendance settings load here. The other
    // lists are read from the view model as they stand.
    LaunchedEffect(viewModel) {
        viewModel.loadLeadershipDirectory()
        viewModel.loadAttendanceReports()
        viewModel.loadAttendanceSettings()
    }
    // Each status button saves through saveDraftSection(kind, record id, new status).
    val save = { kind: String, id: String, status: String -> viewModel.saveDraftSection(kind, id, status) }
    // The bar shows while either a draft-section save or a leadership save is running.
    SectionPage("Leadership", "MANAGEMENT", onBack = null, busy = loading || saving, error = error) {
        item { Text("Leaders", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(leaders, key = { "leader-" + it.memberId }) { leader ->
            RecordCard(leader.memberName, leader.roles.map { "${it.positionName} · ${it.unitName}" } + listOfNotNull(leader.email, leader.phone))
        }
        item { Text("Development", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(development.items, key = { "dev-" + it.id }) { record ->
            RecordCard(record.title, listOfNotNull(record.kindLabel, record.assigneeName, record.notes), record.status) {
                /**
                 * Complete appears only where the list's canManage is true, and saves the record
                 * with status completed under the development kind.
                 */
                if (development.canManage) TextButton(onClick = { save("development", record.id, "completed") }) { Text("Complete") }
            }
        }
        item { Text("Mentorship", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(mentorship.pairs, key = { "mentor-" + it.id }) { record ->
            RecordCard("${record.mentorName} → ${record.menteeName}", listOfNotNull(record.startedAt, record.notes), record.status) {
                if (mentorship.canManage) TextButton(onClick = { save("mentorship", record.id, "completed") }) { Text("Complete") }
            }
        }
        // A disabled reviews or succession list adds no rows at all, not even its heading.
        if (reviews.enabled) {
            item { Text("Reviews", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
            items(reviews.reviews, key = { "review-" + it.id }) { record ->
                RecordCard(record.memberName, listOfNotNull(record.reviewPeriod, record.reviewerName, record.reviewDate), record.status) {
                    if (reviews.canManage) TextButton(onClick = { save("reviews", record.id, "completed") }) { Text("Complete") }
                }
            }
        }
        if (succession.enabled) {
            item { Text("Succession", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
            items(succession.roles, key = { "succession-" + it.id }) { record ->
                RecordCard(record.roleTitle, listOfNotNull(record.unitName, record.incumbentName, record.candidateName?.let { "Candidate: $it" }), record.readiness) {
                    // Succession and tasks don't go through save. They use MemberProgressSaver,
                    // with 0 here and 1 for tasks, and pass the record id and the new value.
                    if (succession.canManage) TextButton(onClick = { MemberProgressSaver(viewModel, 0)(record.id, "ready") }) { Text("Ready") }
                }
            }
        }
        item { Text("Tasks", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(tasks.tasks, key = { "task-" + it.id }) { task ->
            RecordCard(task.description, listOfNotNull(task.ownerName, task.dueDate, task.meetingTitle), task.status) {
                // Done is hidden once a task's status is done, so it can't be sent again from
                // here.
                if (task.status != "done") TextButton(onClick = { MemberProgressSaver(viewModel, 1)(task.id, "done") }) { Text("Done") }
            }
        }
        item { Text("Attendance reports", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        // Each report row is keyed by its session. Tapping a row loads that session's detail,
        // which is shown below the list.
        items(reports, key = { "report-" + it.sessionId }) { row ->
            RecordCard(
                row.title,
                listOf(row.startsAt, "Present ${row.presentCount} · Apology ${row.apologyCount} · Absent ${row.absentCount}"),
                row.status,
                onClick = { scope.launch { viewModel.loadAttendanceReport(row.sessionId) } },
            )
        }
        // Only the last loaded report's detail is shown, one line per member as name: status.
        report?.let { detail ->
            item { RecordCard(detail.session.title, detail.records.map { "${it.memberName}: ${it.status}" }) }
        }
        // The Sunday attendance settings (I11): edited in the check-in card and saved together;
        // the saved settings come back and refill the card.
        item {
            val current = settings
            // Keying on current is what refills the card. Any unsaved edits are dropped whenever a
            // new settings object arrives.
            val auto = remember(current) { mutableStateOf(current?.sundayServiceAutoAttendanceEnabled ?: false) }
            val title = remember(current) { mutableStateOf(current?.sundayServiceTitle.orEmpty()) }
            val loaded = remember(current) { mutableStateOf(current) }
            val opens = remember(current) { mutableStateOf(current?.sundayCheckinOpens.orEmpty()) }
            val closes = remember(current) { mutableStateOf(current?.sundayCheckinCloses.orEmpty()) }
            // note has no key, so it keeps its text across settings reloads.
            val note = remember { mutableStateOf("") }
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("Attendance settings", style = TextStyles.labelStyle, color = ColorTokens.ink)
                // SundayCheckInContent is built with 0 and the states, then invoked at once to
                // draw the fields.
                SundayCheckInContent(0, auto, title, loaded, opens, closes, note)()
                settingsNote?.let { Text(it, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft) }
                TextButton(enabled = !savingSettings, onClick = {
                    scope.launch {
                        // Service time and the legacy card-QR flag are not edited here. They are
                        // sent back as loaded, or as null when no settings have loaded.
                        viewModel.saveAttendanceSettings(auto.value, current?.sundayServiceTime, title.value, opens.value, closes.value, current?.legacyMemberCardQrEnabled)
                    }
                }) { Text("Save settings") }
            }
        }
    }
}

@Composable
internal fun GovernanceSection(viewModel: LeadershipViewModel, client: APIClient) {
    var page by remember { mutableStateOf<String?>(null) }
    var flow by remember { mutableStateOf<WorkflowFlowDescriptor?>(null) }
    var documentId by remember { mutableStateOf<String?>(null) }
    val back = { page = null }
    // Copied to locals so the when branches can use them as non-null.
    val openFlow = flow
    val openDocument = documentId
    // Order matters here. An open flow is checked before the flows page, and an open document
    // before any page. So a chosen item replaces its list, and closing it returns to that list.
    when {
        openFlow != null -> FlowDetailScreen(viewModel, openFlow) { flow = null }
        page == "flows" -> FlowSelectionScreen(viewModel, { flow = it }, back)
        openDocument != null -> GovernanceDocumentScreen(viewModel, openDocument) { documentId = null }
        page == "board" -> BoardPage(viewModel, back)
        page == "approvals" -> ApprovalsPage(viewModel, back)
        // The previous documentDetail is cleared before the new document loads, so the last
        // document's detail is gone by the time the screen opens.
        page == "documents" -> DocumentsPage(viewModel, { documentId = it; viewModel.documentDetail.value = null; viewModel.loadDocument(it) }, back)
        page == "agm" -> AgmPage(viewModel, back)
        page == "delegations" -> DelegationsPage(viewModel, back)
        page == "renewals" -> RenewalOversightPage(viewModel, back)
        page == "planning" -> AnnualPlanningCyclesPage(client, back)
        else -> SectionPage("Governance", "MANAGEMENT", onBack = null) {
            item { MenuCard({ page = "board" }, Icons.Filled.Groups, "Governance Board", "Council and officers.") }
            item { MenuCard({ page = "approvals" }, Icons.Filled.Description, "Approvals", "Activities waiting for the board's decision.") }
            item { MenuCard({ page = "documents" }, Icons.Filled.Description, "Documents", "Policies and governing documents, with versions.") }
            item { MenuCard({ page = "agm" }, Icons.Filled.DateRange, "Annual General Meeting", "Formal annual governance, reporting, elections and resolutions.") }
            item { MenuCard({ page = "planning" }, Icons.Filled.DateRange, "Annual Planning", "Planning cycles, department budget submissions and reminders.") }
            item { MenuCard({ page = "delegations" }, Icons.Filled.Settings, "Treasurer Coverage", "Delegate the treasurer's approvals while away.") }
            item { MenuCard({ page = "flows" }, Icons.Filled.AccountTree, "Approval Flows", "Multi-stage approval sequences.") }
            item { MenuCard({ page = "renewals" }, Icons.Filled.Groups, "Renewal Oversight", "This year's membership renewal decisions.") }
        }
    }
}

/**
 * The annual planning cycles: the cycle on the board (Bajet2027Rules.pickCycle), its
 * departments' budget submissions with their review (I24), reminders to departments, and the cycle's next move where the
 * server allows it (can.advance, the moves Bajet2027Rules.cycleMoveShown knows).
 */
@Composable
private fun AnnualPlanningCyclesPage(client: APIClient, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val failed = remember { mutableStateOf(false) }
    val cycles = remember { mutableStateOf<BjCyclesResponse?>(null) }
    val selectedId = remember { mutableStateOf<String?>(null) }
    // missing starts null and is checked for true below, so only an explicit true shows the
    // no-cycle note.
    val missing = remember { mutableStateOf<Boolean?>(null) }
    val board = remember { mutableStateOf<BjBoard?>(null) }
    val budget = remember { mutableStateOf<BjMasterBudget?>(null) }
    val letter = remember { mutableStateOf<String?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val summary = remember { mutableStateOf<String?>(null) }
    val result = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val overrideOpen = remember { mutableStateOf(false) }
    val reasonOpen = remember { mutableStateOf(false) }
    // Flipped by loadReadiness after a move, which loads the cycles and the board again.
    val reload = remember { mutableStateOf(false) }
    val returnReason = remember { mutableStateOf("") }
    // malay is true when the current locale's language is ms. It seeds the document language, and
    // a locale change resets that choice.
    val malay = currentLocale().language == "ms"
    val language = remember(malay) { mutableStateOf(BajetDoc.language(malay)) }
    val downloaded = remember { mutableStateOf("") }
    val majlis = remember { mutableStateOf<BjMajlisMeetings?>(null) }
    val decisionId = remember { mutableStateOf<String?>(null) }
    var letterOf by remember { mutableStateOf<String?>(null) }
    // The master budget's lines (I25), each given a finance code and a takwim item (I23) while the budget is a draft.
    val masterLines = remember { mutableStateOf<List<BjMasterDetail.Line>>(emptyList()) }
    val codes = remember { mutableStateOf<BjFinanceCodes?>(null) }
    val takwim = remember { mutableStateOf<List<BjTakwim.Item?>?>(null) }
    val editing = remember { mutableStateOf<BjMasterDetail.Line?>(null) }
    // Keyed on reload.value, so every flip refetches the cycles. The job is handed the states it
    // fills, including selectedId.
    LaunchedEffect(reload.value) { LoadAnnualCyclesJob(client, failed, cycles, selectedId, missing).run() }
    // Without a cycles response, can is a default BjCan, and every permission check below uses it.
    val can = cycles.value?.can ?: BjCan()
    // Looked up by the selected id, so the cycle is null until the job selects one that is in the
    // list.
    val cycle = cycles.value?.cycles?.firstOrNull { it.id == selectedId.value }
    // Restarts when the selected cycle object changes or the reload flag flips, reloading the
    // board, budget and letter.
    LaunchedEffect(cycle, reload.value) {
        LoadBudgetDataCoroutine(cycle, can, client, board, budget, letter, loaded).run()
        // Master lines are fetched only when viewMasterBudget is allowed. Otherwise the previous
        // list stays.
        if (cycle != null && can.viewMasterBudget) masterLines.value = loadMasterLines(client, cycle)
    }
    // The cycle's letter (Surat): drafted, saved, published and shared on its own page.
    letterOf?.let { cycleId ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ThemeSpacing.screenPadding)) {
            // Back clears letterOf, which brings the planning page back. The return below skips
            // building the page while the letter is open.
            IconButton(onClick = { letterOf = null }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            AnnualPlanningLetterScreen(client, cycleId)
        }
        return
    }
    // The page is busy while a call runs or before the first cycles answer. When the load has
    // failed, its text is shown instead of the last result.
    SectionPage(
        "Annual Planning", "GOVERNANCE", onBack, busy.value || (cycles.value == null && !failed.value),
        if (failed.value) "Unable to load the planning cycles." else result.value,
    ) {
        // The note needs missing to be exactly true, so nothing is said while it is still null.
        if (missing.value == true && cycle == null) item { EmptyNote("No planning cycle is open.") }
        // Everything below needs a cycle, so without one the rest of the page is skipped.
        if (cycle == null) return@SectionPage
        // Reviewing the departments' budgets (I24) and the master budget's steps (I25): each
        // decision reloads the cycle, the board and the master budget.
        fun review(call: suspend () -> APIResult<*>) = scope.launch {
            busy.value = true
            // The call's result goes through errorMessage with the success and failure texts, and
            // that text becomes result, the page's message line.
            result.value = call().errorMessage("Saved.", "Unable to save the decision.")
            busy.value = false
            // Flipping reload restarts both effects above, so the cycles, board, budget and master
            // lines are fetched again after every decision, whether it worked or not.
            reload.value = !reload.value
        }
        item {
            // The cycle card adds the deadline, the reminder summary and the move message when
            // each is present.
            RecordCard("Planning ${cycle.planningYear}", listOfNotNull(cycle.budgetSubmissionDeadline?.let { "Budgets due $it" }, summary.value, message.value), cycle.status) {
                TextButton(onClick = { letterOf = cycle.id }) { Text("Planning letter") }
                // Remind departments needs canRemindAll for this cycle's status, and it hands
                // remindCycle the busy, summary and result states to report through.
                if (Bajet2027Rules.canRemindAll(can, cycle.status)) {
                    TextButton(enabled = !busy.value, onClick = {
                        scope.launch { remindCycle(null, client, cycle, "Reminders sent.", "Unable to send the reminders.", busy, summary, result, context) }
                    }) { Text("Remind departments") }
                }
                // One button per move that the server marks true in can.advance. For example, a
                // key READY_FOR_REVIEW reads "Move to ready for review".
                can.advance.filter { it.value }.keys.forEach { to ->
                    TextButton(enabled = !busy.value, onClick = {
                        val move = AdvanceCycleCoroutine(
                            client, cycle, "Cycle moved.", "Unable to move the cycle.", "The cycle is now ${to.replace('_', ' ').lowercase()}.", {},
                            busy, result, message, to, null, overrideOpen, reasonOpen, reload,
                        )
                        scope.launch { move(this) }
                    }) { Text("Move to ${to.replace('_', ' ').lowercase()}") }
                }
            }
        }
        val master = budget.value
        // The master budget card shows for managers once a budget exists, or while compiling is
        // open for the cycle's status.
        if (can.manageMasterBudget && (master != null || Bajet2027Rules.compileOpen(cycle.status))) {
            item {
                RecordCard("Master budget", listOfNotNull(master?.let { "Revision ${it.currentRevisionNumber}" }), master?.status) {
                    // Compile is offered while compiling is open and the budget is missing or
                    // still a draft, so a draft can be compiled again.
                    if (Bajet2027Rules.compileOpen(cycle.status) && (master == null || master.status == "DRAFT")) {
                        TextButton(enabled = !busy.value, onClick = { review { compileMasterBudget(client, cycle) } }) { Text("Compile") }
                    }
                    if (master?.status == "DRAFT") {
                        TextButton(enabled = !busy.value, onClick = { review { MarkBudgetReadyLambda(client, master)() } }) { Text("Ready for signature") }
                    }
                    if (master?.status == "READY_FOR_SIGNATURE") {
                        // Signing goes seat by seat: one button each for treasurer and chairman
                        // while the budget is ready for signature.
                        listOf("treasurer", "chairman").forEach { seat ->
                            TextButton(enabled = !busy.value, onClick = { review { MasterBudgetSignTask(client, master, seat)() } }) { Text("Sign as $seat") }
                        }
                    }
                    if (master?.status == "APPROVED") {
                        TextButton(enabled = !busy.value, onClick = { review { ActivateMasterBudgetAction(client, master)() } }) { Text("Activate") }
                    }
                    // Reopen is offered for every status other than DRAFT and ACTIVATED, and it
                    // needs a reason in the shared reason field.
                    if (master != null && master.status != "DRAFT" && master.status != "ACTIVATED") {
                        TextButton(enabled = !busy.value && returnReason.value.isNotBlank(), onClick = {
                            review { ReopenMasterBudgetCall(client, master, returnReason.value.trim()) }
                        }) { Text("Reopen") }
                    }
                    // An activated budget changes through a new revision, with its reason.
                    if (master?.status == "ACTIVATED") {
                        TextButton(enabled = !busy.value && returnReason.value.isNotBlank(), onClick = {
                            review { client.createMasterBudgetRevision(master, buildJsonObject { put("reason", returnReason.value.trim()) }.toString()) }
                        }) { Text("New revision") }
                    }
                    if (master != null) {
                        // A failed load sets majlis to null, which hides the linking card below.
                        TextButton(enabled = !busy.value, onClick = { scope.launch { majlis.value = loadMajlisMeetings(client, master) } }) { Text("Council decision") }
                    }
                    // The budget document and the MG summary, as PDFs handed to a viewer.
                    if (master != null && master.currentRevisionNumber > 0) {
                        // A budget that is neither approved nor activated is requested as a draft
                        // document.
                        val draft = master.status != "APPROVED" && master.status != "ACTIVATED"
                        TextButton(enabled = !busy.value, onClick = {
                            val document = BdDocument(year = master.budgetYear, draft = draft)
                            val download = DocumentDownloadAction(client, context, master.id, "pdf", document, "Master budget ${master.budgetYear}", false, busy, language, result)
                            scope.launch { download.download() }
                        }) { Text("Download document") }
                        // The fetch writes its outcome text into downloaded, which is copied into
                        // result once fetch returns.
                        TextButton(enabled = !busy.value, onClick = {
                            val fetch = SummaryPdfFetcher(client, context, cycle.id, master.currentRevisionNumber, draft, "MG summary ${master.budgetYear}", false, busy, language, downloaded)
                            scope.launch { fetch.fetch(); result.value = downloaded.value }
                        }) { Text("MG summary PDF") }
                    }
                }
            }
        }
        if (master != null) {
            items(masterLines.value, key = { "ml-" + it.id }) { line ->
                val item = line.takwimItemId?.let { id -> takwim.value?.firstOrNull { it?.id == id }?.title ?: id }
                // Amounts are in cents and shown with two decimals, so 123450 reads 1234.50. The
                // takwim item shows its title when the loaded list has it, and its raw id
                // otherwise.
                RecordCard(line.title, listOfNotNull("%.2f".format(line.amountCents / 100.0), line.budgetCode?.let { "Code $it" }, item), line.classification) {
                    // The job is handed the codes, takwim and editing states to fill, and setting
                    // editing opens the editor below.
                    if (master.status == "DRAFT" && can.manageMasterBudget) TextButton(enabled = !busy.value, onClick = {
                        scope.launch { LoadFinanceCodesJob(client, cycle.id, line, codes, takwim, editing).run() }
                    }) { Text("Finance code") }
                }
            }
            // Saving closes the editor first and then patches the line through review, so the
            // lines reload afterwards. Cancel only closes the editor.
            editing.value?.let { line ->
                item {
                    BudgetLineCodeEditor(codes.value ?: BjFinanceCodes(), takwim.value.orEmpty(), line.title, line.budgetCode, line.takwimItemId, busy.value,
                        { code, item -> editing.value = null; review { patchBudgetLine(client, line, code, item) } }) { editing.value = null }
                }
            }
        }
        // The council meeting's (majlis) decision that adopts the master budget: picked, linked or unlinked.
        val meetings = majlis.value
        // The linking card shows only once the council meetings have loaded for an existing
        // budget.
        if (master != null && meetings != null) {
            item {
                SectionCard {
                    MeetingDecisionsContent(meetings.meetings, decisionId)
                    Row {
                        // Link needs a decision picked in MeetingDecisionsContent, which writes
                        // into decisionId.
                        TextButton(enabled = !busy.value && decisionId.value != null, onClick = {
                            review { SubmitMajlisLink(client, master, decisionId.value!!).submit() }
                        }) { Text("Link decision") }
                        TextButton(enabled = !busy.value, onClick = { review { deleteMajlisLink(client, master) } }) { Text("Unlink") }
                    }
                }
            }
        }
        // One reason field serves Return, Reopen and New revision. It is not cleared after use.
        item { Field("Reason (returning a budget, reopening or revising the master budget)", returnReason) }
        // One row per department on the board, keyed by its organisation unit id.
        items(board.value?.rows.orEmpty(), key = { "bj-" + it.organizationUnitId }) { row ->
            val budget = row.budgetId?.let { BjDeptDetail.Budget(it, row.status.orEmpty()) }
            RecordCard(row.departmentName, listOfNotNull(row.leads.joinToString(", ") { it.name }, row.submittedAt?.let { "Submitted $it" }, row.returnReason), row.bucket) {
                // A Budget is built only from a row's budget id, so rows without one get no
                // Accept, Return or Clear buttons. No submission needs no budget.
                if (budget != null && Bajet2027Rules.canAccept(row.status, can)) {
                    TextButton(enabled = !busy.value, onClick = { review { acceptBudget(client, budget) } }) { Text("Accept") }
                }
                if (budget != null && Bajet2027Rules.canReturn(row.status, can)) {
                    TextButton(enabled = !busy.value && returnReason.value.isNotBlank(), onClick = {
                        review { client.returnDepartmentBudget(budget, returnReason.value.trim()) }
                    }) { Text("Return") }
                }
                // No submission depends only on the row's status, the permissions and the cycle's
                // status.
                if (Bajet2027Rules.canMarkNoSubmission(row.status, can, cycle.status)) {
                    TextButton(enabled = !busy.value, onClick = {
                        review { MarkDepartmentNoSubmission(client, cycle, row.organizationUnitId).submit() }
                    }) { Text("No submission") }
                }
                if (budget != null && Bajet2027Rules.canClearNoSubmission(row.status, can, cycle.status)) {
                    TextButton(enabled = !busy.value, onClick = { review { ClearNoSubmissionCall(client, budget) } }) { Text("Clear no submission") }
                }
            }
        }
    }
}

/** The master budget's lines of [cycle]; none when they can't be had. */
private suspend fun loadMasterLines(client: APIClient, cycle: BjCycle): List<BjMasterDetail.Line> =
    (client.executeRaw("/api/annual-planning/cycles/${cycle.id}/master-budget", "GET", null, true) as? APIResult.Success)
        ?.let { runCatching { client.json.decodeFromString(BjMasterDetail.serializer(), it.data).lines }.getOrNull() }.orEmpty()

/**
 * The finance code and takwim item of one budget line: a master budget's line (I23) or a department's line under
 * review (I24). The code is picked from the cycle's codes, or typed where the codes are free.
 */
@Composable
internal fun BudgetLineCodeEditor(codes: BjFinanceCodes, takwim: List<BjTakwim.Item?>, title: String, code: String?, takwimItemId: String?,
    busy: Boolean, save: (String, String?) -> Unit, cancel: () -> Unit) {
    // picked starts from the line's stored code and resets when another line (title) or another
    // stored code comes in.
    val picked = remember(title, code) { mutableStateOf(code.orEmpty()) }
    val query = remember(title) { mutableStateOf("") }
    val expanded = remember { mutableStateOf(false) }
    val section = remember(codes) { mutableStateOf<BjFinanceCodes?>(codes) }
    val item = remember(title, takwimItemId) { mutableStateOf(takwimItemId) }
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Text(title, style = TextStyles.labelStyle, color = ColorTokens.ink)
        // codes.free is passed to the field together with the codes as its one-entry section list.
        FinanceCodeFieldContent(codes.free, codes, picked, query, expanded, listOf(codes), section)()
        // The chips act as a toggle: tapping the selected item sets it back to null, and tapping
        // another selects that one. Dates are cut to their first ten characters.
        takwim.filterNotNull().forEach { t ->
            FilterChip(selected = item.value == t.id, onClick = { item.value = t.id.takeIf { it != item.value } }, label = { Text("${t.title} · ${t.proposedStartAt.take(10)}") })
        }
        Row {
            // Save needs a non-blank code. It sends the code trimmed, together with the chosen
            // item, which may be null.
            TextButton(enabled = !busy && picked.value.isNotBlank(), onClick = { save(picked.value.trim(), item.value) }) { Text("Save code") }
            TextButton(onClick = cancel) { Text("Cancel") }
        }
    }
}

/** The council meetings and their decisions that the master budget may be linked to; null when they can't be had. */
private suspend fun loadMajlisMeetings(client: APIClient, master: BjMasterBudget): BjMajlisMeetings? =
    (client.executeRaw("/api/annual-planning/master-budgets/${master.id}/majlis-meetings", "GET", null, true, contentType = null, headers = emptyMap()) as? APIResult.Success)
        ?.let { runCatching { client.json.decodeFromString(BjMajlisMeetings.serializer(), it.data) }.getOrNull() }

@Composable
private fun BoardPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val board by viewModel.governanceBoard.collectAsState()
    val busy by viewModel.isLoading.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    // Clears the shared errorMessage before the board loads, so no message from another page shows
    // here.
    LaunchedEffect(viewModel) { viewModel.errorMessage.value = null; viewModel.loadGovernanceBoard() }
    SectionPage(board?.council?.name ?: "Governance Board", "GOVERNANCE", onBack, busy, error) {
        // Keys join member id and position name, so a member holding two posts gets two rows with
        // distinct keys.
        items(board?.officers.orEmpty(), key = { it.memberId + it.positionName }) { officer ->
            RecordCard(officer.memberName, listOfNotNull(officer.positionName, officer.email, officer.startDate))
        }
    }
}

@Composable
private fun ApprovalsPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val approvals by viewModel.governanceApprovals.collectAsState()
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(viewModel) { viewModel.loadGovernanceApprovals() }
    // Approving or rejecting reloads the list; a failure shows the server's message.
    fun decide(call: suspend () -> APIResult<*>) {
        scope.launch {
            val result = call()
            // Only an Error sets a message. A success, a network error or an unauthorized result
            // clears it.
            error = (result as? APIResult.Error)?.message
            // The list reloads after every decision, whatever its outcome.
            viewModel.loadGovernanceApprovals()
        }
    }
    SectionPage("Approvals", "GOVERNANCE", onBack, error = error) {
        items(approvals, key = { it.id }) { item ->
            RecordCard(item.title, listOfNotNull(item.unitName, item.createdByName, item.budgetEstimate?.let { "Budget: $it" }), item.statusLabel) {
                TextButton(onClick = { decide { viewModel.repository.approveExecutiveActivity(item.id) } }) { Text("Approve") }
                TextButton(onClick = { decide { viewModel.repository.rejectExecutiveActivity(item.id) } }) {
                    Text("Reject", color = ColorTokens.critical)
                }
            }
        }
        if (approvals.isEmpty()) item { EmptyNote("Nothing is waiting for a decision.") }
    }
}

@Composable
private fun DocumentsPage(viewModel: LeadershipViewModel, onOpen: (String) -> Unit, onBack: () -> Unit) {
    val documents by viewModel.governanceDocuments.collectAsState()
    val busy by viewModel.isOverviewLoading.collectAsState()
    LaunchedEffect(viewModel) { LoadManagementOverviewTask(viewModel).run() }
    SectionPage("Documents", "GOVERNANCE", onBack, busy) {
        // Opening passes the id up to GovernanceSection, which shows the document screen in place
        // of this list.
        items(documents, key = { it.id }) { document ->
            RecordCard(document.title, listOfNotNull(document.categoryLabel ?: document.category, document.version?.let { "Version $it" }), document.status, onClick = {
                onOpen(document.id)
            })
        }
    }
}

@Composable
private fun AgmPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val agms by viewModel.agmRecords.collectAsState()
    val canManage by viewModel.canManageAgms.collectAsState()
    val busy by viewModel.isAgmDataLoading.collectAsState()
    val error by viewModel.agmLoadError.collectAsState()
    val createError by viewModel.agmCreateError.collectAsState()
    val entries by viewModel.agmEntries.collectAsState()
    val creating by viewModel.isAgmCreating.collectAsState()
    val year = remember { mutableStateOf(LocalDate.now().year.toString()) }
    val title = remember { mutableStateOf("") }
    val date = remember { mutableStateOf("") }
    val venue = remember { mutableStateOf("") }
    LaunchedEffect(viewModel) { viewModel.loadAgms() }
    SectionPage("Annual General Meeting", "GOVERNANCE", onBack, busy, error?.message ?: createError?.message) {
        items(agms, key = { it.id }) { agm ->
            RecordCard(agm.title, listOfNotNull(agm.scheduledAt, agm.location, agm.noticeStatus), agm.status) {
                // AGM ids are strings, but the detail task takes an int, so an AGM whose id
                // doesn't parse gets no Reports or Elections buttons.
                val id = agm.id.toIntOrNull()
                if (id != null) {
                    // Reports passes false and Elections passes true to LoadAgmDetailsTask. Both
                    // fill the one entries list shown below.
                    TextButton(onClick = { scope.launch { LoadAgmDetailsTask(viewModel, false, id).run() } }) { Text("Reports") }
                    TextButton(onClick = { scope.launch { LoadAgmDetailsTask(viewModel, true, id).run() } }) { Text("Elections") }
                }
            }
        }
        // Each filed report or election reads as its fields, one "Label: value" line each.
        items(entries.size) { index ->
            RecordCard(AgmEntryFormat.rows(entries[index] as JsonElement, "Yes", "No", "Value").joinToString("\n") { (label, value) -> "$label: $value" })
        }
        if (canManage) {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text("New AGM", style = TextStyles.labelStyle, color = ColorTokens.ink)
                    Field("Year", year)
                    Field("Title", title)
                    Field("Meeting date (YYYY-MM-DD)", date)
                    Field("Venue", venue)
                    // Create needs a whole-number year and a non-blank date. Title and venue may
                    // be blank.
                    TextButton(
                        enabled = !creating && year.value.toIntOrNull() != null && date.value.isNotBlank(),
                        onClick = { LaunchWithTitle(scope, viewModel, mutableStateOf(true), mutableStateOf(null))(year.value.toInt(), title.value, date.value, venue.value) },
                    ) { Text("Create AGM") }
                }
            }
        }
    }
}

@Composable
private fun DelegationsPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val delegations by viewModel.treasurerDelegations.collectAsState()
    val leads by viewModel.eligibleDepartmentLeads.collectAsState()
    val busy by viewModel.isTreasurerCoverageLoading.collectAsState()
    val saving by viewModel.isDelegationActivating.collectAsState()
    val error by viewModel.voteError.collectAsState()
    var delegate by remember { mutableStateOf<String?>(null) }
    val start = remember { mutableStateOf(LocalDate.now().toString()) }
    // The range defaults to today through 14 days ahead, as ISO date strings that are sent as
    // typed.
    val end = remember { mutableStateOf(LocalDate.now().plusDays(14).toString()) }
    val reason = remember { mutableStateOf("") }
    LaunchedEffect(viewModel) { viewModel.loadTasks() }
    SectionPage("Treasurer Coverage", "GOVERNANCE", onBack, busy || saving, error) {
        items(delegations, key = { it.id }) { record ->
            RecordCard(record.delegateName ?: record.delegateMemberId, listOf("${record.startAt} – ${record.endAt}", record.reason), record.effectiveStatus) {
                /**
                 * Only an active delegation can be revoked from here.
                 */
                if (record.effectiveStatus == "active") {
                    TextButton(onClick = { scope.launch { reloadAfterAction(viewModel, record.id) } }) { Text("Revoke", color = ColorTokens.critical) }
                }
            }
        }
        item {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("Delegate to", style = TextStyles.labelStyle, color = ColorTokens.ink)
                leads.forEach { lead ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Like the position picker, this acts as a single choice: the new checked
                        // value is ignored.
                        Checkbox(checked = delegate == lead.memberId, onCheckedChange = { delegate = lead.memberId })
                        Text("${lead.memberName} · ${lead.unitName}", style = TextStyles.tinyStyle)
                    }
                }
                Field("From (YYYY-MM-DD)", start)
                Field("Until (YYYY-MM-DD)", end)
                Field("Reason", reason)
                // The reason is cleared only when the callback reports success. The dates are left
                // as they are.
                TextButton(
                    enabled = !saving && delegate != null && reason.value.isNotBlank(),
                    onClick = { scope.launch { viewModel.activateDelegation(delegate!!, start.value, end.value, reason.value) { ok -> if (ok) reason.value = "" } } },
                ) { Text("Activate") }
            }
        }
    }
}

@Composable
private fun RenewalOversightPage(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val oversight by viewModel.renewalOversight.collectAsState()
    val busy by viewModel.isRenewalOversightLoading.collectAsState()
    val error by viewModel.actionError.collectAsState()
    var year by remember { mutableStateOf(LocalDate.now().year) }
    // Keyed on year, so each Previous or Next tap clears the old error and loads that year's rows.
    LaunchedEffect(year) { viewModel.actionError.value = null; viewModel.loadRenewalOversight(year) }
    SectionPage("Renewal Oversight $year", "GOVERNANCE", onBack, busy, error) {
        item {
            Row {
                TextButton(onClick = { year -= 1 }) { Text("Previous year") }
                TextButton(onClick = { year += 1 }) { Text("Next year") }
            }
        }
        // Rows have no id, so the key joins member name, status and department.
        items(oversight?.rows.orEmpty(), key = { it.memberName + it.status + it.departmentName }) { row ->
            RecordCard(row.memberName, listOfNotNull(row.cellGroupName, row.departmentName, row.decidedByName), row.status)
        }
    }
}

@Composable
internal fun MeetingsSection(viewModel: LeadershipViewModel) {
    val scope = rememberCoroutineScope()
    val meetings by viewModel.meetings.collectAsState()
    val detail by viewModel.meetingDetail.collectAsState()
    val busy by viewModel.isMeetingCreating.collectAsState()
    val createError by viewModel.meetingCreateError.collectAsState()
    val title = remember { mutableStateOf("") }
    val scheduledAt = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    LaunchedEffect(viewModel) { LoadManagementOverviewTask(viewModel).run() }
    // A loaded meeting detail takes over the section. Clearing meetingDetail is the way back to
    // the list.
    val open = detail
    if (open != null) {
        MeetingDetailPage(viewModel, open) { viewModel.meetingDetail.value = null }
        return
    }
    SectionPage("Meetings", "MANAGEMENT", onBack = null, busy = busy, error = createError) {
        items(meetings, key = { it.id }) { meeting ->
            RecordCard(meeting.title, listOfNotNull(meeting.scheduledAt, meeting.unitName, meeting.location), meeting.status, onClick = ViewModelTask(viewModel, meeting.id, 1))
        }
        item {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("New meeting", style = TextStyles.labelStyle, color = ColorTokens.ink)
                Field("Title", title)
                Field("Date and time (YYYY-MM-DDTHH:MM)", scheduledAt)
                Field("Location", location)
                // A blank location is sent as null. On success the form clears and the overview
                // reloads, so the new meeting is listed.
                TextButton(
                    enabled = !busy && title.value.isNotBlank() && scheduledAt.value.isNotBlank(),
                    onClick = {
                        viewModel.createMeeting(CreateMeetingPayload(title.value.trim(), scheduledAt.value.trim(), location = location.value.ifBlank { null })) { ok ->
                            if (ok) {
                                title.value = ""
                                scheduledAt.value = ""
                                location.value = ""
                                scope.launch { LoadManagementOverviewTask(viewModel).run() }
                            }
                        }
                    },
                ) { Text("Create meeting") }
            }
        }
    }
}

/** One meeting, as a notification opens it ("module-item/meetings/{id}"; the route loads it first). */
@Composable
fun MeetingDetailScreen(vm: LeadershipViewModel, meetingId: String, onBack: () -> Unit) {
    val detail by vm.meetingDetail.collectAsState()
    val loading by vm.isSaving.collectAsState()
    val error by vm.actionError.collectAsState()
    val open = detail
    // The detail is shown only when the loaded meeting is the one asked for. Otherwise an empty
    // page stands in, with the saving flag as its bar.
    if (open != null && open.meeting.id == meetingId) {
        MeetingDetailPage(vm, open, onBack)
    } else {
        SectionPage("Meeting", "MEETING", onBack, busy = loading, error = error) {}
    }
}

@Composable
private fun MeetingDetailPage(viewModel: LeadershipViewModel, detail: com.melvaza.churchos.management.model.MeetingDetailResponse, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val error by viewModel.actionError.collectAsState()
    val meetingId = detail.meeting.id
    // Clears an action error from another meeting once per meeting id.
    LaunchedEffect(meetingId) { viewModel.actionError.value = null }
    // The form fields are keyed on the meeting id, so they empty when another meeting opens.
    val agendaTitle = remember(meetingId) { mutableStateOf("") }
    val presenter = remember(meetingId) { mutableStateOf("") }
    val decision = remember(meetingId) { mutableStateOf("") }
    val action = remember(meetingId) { mutableStateOf("") }
    val returnReason = remember(meetingId) { mutableStateOf("") }
    val transcript = remember(meetingId) { mutableStateOf("") }
    val generating = remember(meetingId) { mutableStateOf(false) }
    val generated = remember(meetingId) { mutableStateOf(false) }
    val generateError = remember(meetingId) { mutableStateOf<String?>(null) }
    // Attendance as marked on this screen: member id to present or not.
    val present = remember(detail) {
        // Rebuilt from the server's attendance whenever the detail object changes, which drops
        // unsaved ticks. Members with no record count as absent.
        mutableStateOf(detail.attendance.associate { it.memberId to (it.status == "present") })
    }
    var proposer by remember(meetingId) { mutableStateOf<String?>(null) }
    var seconder by remember(meetingId) { mutableStateOf<String?>(null) }
    val manage = detail.can.manage
    val minutes = detail.minutes
    SectionPage(detail.meeting.title, "MEETING", onBack, error = error ?: generateError.value) {
        item {
            RecordCard(
                detail.meeting.title,
                listOfNotNull(detail.meeting.scheduledAt, detail.meeting.unitName, detail.meeting.location, detail.meeting.referenceNumber),
                detail.meeting.status,
            ) {
                if (manage) {
                    // A message from deleteMeeting is shown as the action error. A null result
                    // leaves the page through onBack.
                    TextButton(onClick = { scope.launch { viewModel.deleteMeeting(meetingId)?.let { viewModel.actionError.value = it } ?: onBack() } }) {
                        Text("Delete meeting")
                    }
                }
            }
        }
        item { Text("Agenda", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(detail.agenda, key = { "agenda-" + it.id }) { item ->
            RecordCard("${item.itemOrder}. ${item.title}", listOfNotNull(item.presenterName, item.durationMinutes?.let { "$it min" }))
        }
        if (manage) {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Field("Agenda item", agendaTitle)
                    Field("Presenter", presenter)
                    Row {
                        // The text is copied before the launch and the fields cleared at once, so
                        // the coroutine sends what was typed. Decisions and actions below work the
                        // same way.
                        TextButton(enabled = agendaTitle.value.isNotBlank(), onClick = {
                            val itemTitle = agendaTitle.value.trim()
                            val itemPresenter = presenter.value.trim()
                            scope.launch { viewModel.createAgendaItem(meetingId, itemTitle, itemPresenter) }
                            agendaTitle.value = ""
                            presenter.value = ""
                        }) { Text("Add item") }
                        TextButton(onClick = { viewModel.applyAgendaTemplate(meetingId) }) { Text("Apply template") }
                    }
                }
            }
        }
        item { Text("Attendance", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(detail.unitMembers, key = { "member-" + it.memberId }) { member ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only managers can tick. Each tick replaces the map with a copy holding the new
                // value, so the state sees a change.
                Checkbox(
                    checked = present.value[member.memberId] == true,
                    enabled = manage,
                    onCheckedChange = { present.value = present.value + (member.memberId to it) },
                )
                Text(member.memberName + (member.positionName?.let { " · $it" } ?: ""), style = TextStyles.tinyStyle)
            }
        }
        if (manage && detail.unitMembers.isNotEmpty()) {
            item {
                // Every unit member is sent, and anyone unticked or never marked goes as absent.
                TextButton(onClick = {
                    val entries = detail.unitMembers.map {
                        SaveAttendanceEntry(it.memberId, if (present.value[it.memberId] == true) "present" else "absent")
                    }
                    scope.launch { saveAttendance(viewModel, meetingId, entries) {} }
                }) { Text("Save attendance") }
            }
        }
        item { Text("Decisions", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(detail.decisions, key = { "decision-" + it.id }) { item ->
            RecordCard("${item.decisionNumber}. ${item.text}", listOfNotNull(item.recordedByName))
        }
        if (manage) {
            item {
                Column {
                    Field("Decision", decision)
                    TextButton(enabled = decision.value.isNotBlank(), onClick = {
                        val decisionText = decision.value.trim()
                        scope.launch { viewModel.addDecision(meetingId, decisionText) }
                        decision.value = ""
                    }) { Text("Record decision") }
                }
            }
        }
        item { Text("Action items", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        items(detail.actions, key = { "action-" + it.id }) { item ->
            RecordCard(item.description, listOfNotNull(item.ownerName, item.dueDate), item.status) {
                if (manage) {
                    // The button toggles the action between done and pending.
                    val next = if (item.status == "done") "pending" else "done"
                    TextButton(onClick = { viewModel.setActionStatus(meetingId, item.id, next) }) {
                        Text(if (next == "done") "Mark done" else "Reopen")
                    }
                }
            }
        }
        if (manage) {
            item {
                Column {
                    Field("Action item", action)
                    TextButton(enabled = action.value.isNotBlank(), onClick = {
                        val actionText = action.value.trim()
                        scope.launch { viewModel.createActionItem(meetingId, actionText) }
                        action.value = ""
                    }) { Text("Add action") }
                }
            }
        }
        item { Text("Minutes", style = TextStyles.overlineStyle, color = ColorTokens.inkSoft) }
        item {
            RecordCard(
                if (minutes == null) "No minutes yet." else "Minutes",
                listOfNotNull(minutes?.proposerName?.let { "Proposed by $it" }, minutes?.seconderName?.let { "Seconded by $it" }),
                minutes?.status,
            ) {
                // Submit is offered only for draft minutes.
                if (manage && minutes?.status == "draft") {
                    TextButton(onClick = { viewModel.submitMinutes(meetingId) {} }) { Text("Submit") }
                }
                if (manage && minutes != null) {
                    TextButton(onClick = { scope.launch { viewModel.repository.iApproveAgmMinutes(meetingId); viewModel.loadMeeting(meetingId) } }) {
                        Text("I approve")
                    }
                }
            }
        }
        // Accepting or returning is offered only while the minutes are pending_tabling.
        if (manage && minutes?.status == "pending_tabling") {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text("Proposer and seconder", style = TextStyles.labelStyle, color = ColorTokens.ink)
                    detail.unitMembers.forEach { member ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Two checkbox columns: the first picks the proposer and the second
                            // the seconder. Accept needs both, and they must be different members.
                            Checkbox(checked = proposer == member.memberId, onCheckedChange = { proposer = member.memberId })
                            Checkbox(checked = seconder == member.memberId, onCheckedChange = { seconder = member.memberId })
                            Text(member.memberName, style = TextStyles.tinyStyle)
                        }
                    }
                    TextButton(
                        enabled = proposer != null && seconder != null && proposer != seconder,
                        onClick = { scope.launch { viewModel.acceptMinutes(meetingId, minutes.id, proposer, seconder!!) {} } },
                    ) { Text("Accept minutes") }
                    Field("Reason to return", returnReason)
                    TextButton(enabled = returnReason.value.isNotBlank(), onClick = {
                        scope.launch { runActionWithCallback(viewModel, meetingId, returnReason.value.trim()) {} }
                    }) { Text("Return minutes") }
                }
            }
        }
        // Generation is offered while there are no minutes or they are still a draft.
        if (manage && (minutes == null || minutes.status == "draft")) {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Field("Transcript", transcript, minLines = 3)
                    // generating is set before the launch, so the button is disabled and
                    // relabelled at once. The updater is handed the same states.
                    TextButton(
                        enabled = transcript.value.isNotBlank() && !generating.value,
                        onClick = {
                            generating.value = true
                            generateError.value = null
                            val updater = TextFieldUpdater(0, generating, generated, transcript, generateError)
                            scope.launch { app.management2.GenerateMinutesTask(viewModel, meetingId, transcript.value, false, updater).run() }
                        },
                    ) { Text(if (generating.value) "Generating…" else "Generate minutes") }
                }
            }
        }
    }
}

@Composable
internal fun AnnouncementsSection(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    val announcements by viewModel.announcements.collectAsState()
    val saving by viewModel.isAnnouncementSaving.collectAsState()
    val error by viewModel.announcementError.collectAsState()
    val title = remember { mutableStateOf("") }
    val body = remember { mutableStateOf("") }
    var publish by remember { mutableStateOf(true) }
    // Only one announcement is edited at a time, the row whose id matches editing.
    var editing by remember { mutableStateOf<String?>(null) }
    val editTitle = remember { mutableStateOf("") }
    val editBody = remember { mutableStateOf("") }
    val expiry = remember { mutableStateOf("") }
    LaunchedEffect(viewModel) { viewModel.refreshTasks() }
    SectionPage("Announcements", "COMMUNICATIONS", onBack, saving, error) {
        items(announcements, key = { it.id }) { row ->
            if (editing == row.id) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Field("Title", editTitle)
                    Field("Message", editBody, minLines = 3)
                    Row {
                        // Save closes the editor straight away, without waiting for the edit to
                        // finish.
                        TextButton(onClick = { viewModel.editAnnouncement(row.id, editTitle.value, editBody.value); editing = null }) { Text("Save") }
                        TextButton(onClick = { editing = null }) { Text("Cancel") }
                    }
                }
            } else {
                RecordCard(row.title, listOfNotNull(row.body, row.createdByName, row.expiresAt?.let { "Until $it" }, row.pinnedAt?.let { "Pinned" }), row.status) {
                    TextButton(onClick = {
                        editing = row.id
                        editTitle.value = row.title
                        editBody.value = row.body
                    }) { Text("Edit") }
                    // Publishing sends the expiry typed below (if any); unpublishing sends none.
                    val next = if (row.status == "draft") "published" else "draft"
                    // A blank expiry becomes null. The value is read each time this row composes,
                    // so it follows the shared field.
                    TextButton(onClick = AnnouncementPublishAction(row, viewModel, mutableStateOf(expiry.value.ifBlank { null }), mutableStateOf<Boolean?>(null))) {
                        Text(if (next == "published") "Publish" else "Unpublish")
                    }
                    // Pin and unpin toggle on whether pinnedAt is null.
                    TextButton(onClick = { viewModel.setAnnouncementPinned(row.id, row.pinnedAt == null) }) { Text(if (row.pinnedAt == null) "Pin" else "Unpin") }
                }
            }
        }
        // The expiry field is shared by every row and is not cleared after publishing.
        item { Field("Expiry when publishing (YYYY-MM-DD, optional)", expiry) }
        item {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("New announcement", style = TextStyles.labelStyle, color = ColorTokens.ink)
                Field("Title", title)
                Field("Message", body, minLines = 3)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = publish, onCheckedChange = { publish = it })
                    Text("Publish now", style = TextStyles.tinyStyle)
                }
                // The two trailing arguments are empty strings. Title and body clear only on
                // success, and the publish box keeps its setting.
                OutlinedButton(
                    enabled = title.value.isNotBlank() && body.value.isNotBlank() && !saving,
                    onClick = {
                        viewModel.createAnnouncement(title.value.trim(), body.value.trim(), publish, "", "") { ok ->
                            if (ok) {
                                title.value = ""
                                body.value = ""
                            }
                        }
                    },
                ) { Text("Create") }
            }
        }
    }
}

@Composable
internal fun CalendarSection(viewModel: LeadershipViewModel, onBack: () -> Unit) {
    var year by remember { mutableStateOf(LocalDate.now().year) }
    val events = remember { mutableStateOf<List<CalendarEventRow>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    var loading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val client = viewModel.repository.apiClient
    // Keyed on year. loading is true for the span of loadCalendarEvents inside this effect.
    LaunchedEffect(year) {
        loading = true
        loadCalendarEvents(client, year, events, error)
        loading = false
    }
    SectionPage("Yearly Calendar $year", "MANAGEMENT", onBack, loading, error.value) {
        item {
            Row {
                TextButton(onClick = { year -= 1 }) { Text("Previous year") }
                TextButton(onClick = { year += 1 }) { Text("Next year") }
            }
        }
        items(events.value, key = { it.id }) { event ->
            // Accepting syncs the event to the church calendar; removing deletes it. Either reloads the year.
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                CalendarEventRowCard(scope, client, event, viewModel, year, events, error)
                // Removal runs in the page's scope with the same year and states, so it can refill
                // the list for that year.
                TextButton(onClick = { scope.launch(block = EventRemovalSyncCoroutine(client, event, viewModel, year, events, error)) }) {
                    Text("Remove", color = ColorTokens.critical)
                }
            }
        }
        // Hidden while loading, so the empty note doesn't flash before the events arrive.
        if (events.value.isEmpty() && !loading) item { EmptyNote("No events this year.") }
    }
}

/** This year's membership renewals for the MPG (mpg-renewals), from the MPG workspace. */
@Composable
internal fun MpgRenewalsPage(client: APIClient, onBack: () -> Unit) {
    val workspace = remember { mutableStateOf<com.melvaza.churchos.management.model.MpgWorkspaceResponse?>(null) }
    // loading starts true, so the first frame shows the bar rather than an empty page.
    val loading = remember { mutableStateOf(true) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) { WorkspaceLoader(client, workspace, loading) }
    val renewals = workspace.value?.renewals
    // A missing renewals field means either still loading or no renewals for this account. The
    // note shows only once a workspace has come back.
    if (renewals == null) {
        SectionPage("Membership Renewals", "MPG", onBack, busy = loading.value) {
            if (workspace.value != null) item { EmptyNote("No renewals are open for your account.") }
        }
        return
    }
    Column {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        // RenewalsScreen's callback bumps reload, which fetches the workspace again.
        RenewalsScreen(client, renewals) { reload++ }
    }
}
