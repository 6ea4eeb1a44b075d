/*
 * Compose screens for the outreach ("reach") area, built around one shared CampaignViewModel whose
 * campaign list, permission flag, loading, submitting and error states are read as Compose state.
 * showReachScreen creates the API client, repositories and view models once, starts the campaign
 * load, and keeps the route, a back stack and two dialog flags. It hands the page body to
 * ReachRouteContent inside SolutionContent. The overview, campaign, activity, outcome and team
 * pages each derive their view by filtering the same campaign list. Picking a record or asking to
 * create one flips a flag in showReachScreen, which then draws the detail or create dialog over
 * the page until its onBack clears that flag.
 */
@file:JvmName("OutreachScreenKt")

package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.campaign.CampaignViewModel
import app.campaign.data.CampaignRepository
import app.ministry.MinistryViewModel as DirectoryViewModel
import app.api.resume.MinistryApiClient as DirectoryRepository
import app.attendance2.AttendanceViewModel as EventsViewModel
import app.attendance.api.AttendanceApi as EventsRepository
import app.membership.MembershipViewModel as MembersViewModel
import app.network.service.MembershipApi as MembersRepository
import app.notifications.SessionViewModel as AppSession
import com.melvaza.churchos.domain.model.SolutionCatalog
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.StringResourceIds2
import app.ui.MembershipCardScreens
import app.ui.LanguageSettingsScreen
import app.ui.CardStyle
import app.ui.IconHelper
import app.ui.DispatcherProvider
import app.ui.TitledHeader as PageHeader
import app.ui.SectionCard as SurfaceCard
import app.ui.SolutionScreen
import components.ErrorBanner as showErrorMessage
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Shows one campaign in a dialog built from the record passed in, not a fresh lookup, so fields
 * stay as they were when it was opened. Both the Close button and a dismiss outside the dialog
 * call onBack, which in showReachScreen clears the selected campaign.
 */
@Composable
fun showCampaignDetail(
    record: OutreachCampaignRecord,
    viewModel: CampaignViewModel,
    onBack: () -> Unit
) {
    val canManage by viewModel.canManage.collectAsState()
    val submitting by viewModel.submitting.collectAsState()

    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(onClick = onBack) {
                Text(text = "Close")
            }
        },
        title = { Text(text = record.title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Prefers campaignType, then typeLabel, and shows an empty line when both are
                // null.
                Text(text = record.campaignType ?: record.typeLabel ?: "")

                showStatusBadge(status = record.status ?: "")

                record.location?.let { Text(text = it) }

                // The close action is offered only to users who can manage. It is disabled while a
                // submit is in flight, so repeated taps do not send repeat requests.
                // A close that is taken shuts the dialog, which draws the record as it was opened.
                if (canManage) {
                    // closeCampaign reports a Boolean to the callback, and the dialog closes only
                    // when it is true, so a failed close leaves the dialog open for another try.
                    Button(onClick = { viewModel.closeCampaign(record.id) { if (it) onBack() } }, enabled = !submitting) {
                        Text(text = "Mark Closed")
                    }
                }
            }
        }
    )
}

/**
 * Form dialog whose fields live in remember state. The dialog leaves composition when
 * isCreatingCampaign is cleared, so each opening starts from the defaults again, with type
 * "evangelism" and status "planned".
 */
@Composable
fun showCreateCampaign(
    viewModel: CampaignViewModel,
    onBack: () -> Unit
) {
    var title by remember { mutableStateOf("") }
    var campaignType by remember { mutableStateOf("evangelism") }
    var location by remember { mutableStateOf("") }
    var startsAt by remember { mutableStateOf("") }
    var endsAt by remember { mutableStateOf("") }
    var summary by remember { mutableStateOf("") }
    var notes by remember { mutableStateOf("") }
    var status by remember { mutableStateOf("planned") }
    var formError by remember { mutableStateOf<String?>(null) }
    val submitting by viewModel.submitting.collectAsState()

    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(
                onClick = {
                    if (title.isBlank()) {
                        formError = "Title is required."
                    } else {
                        formError = null
                        // Arguments are positional, with status before summary and notes. Only the
                        // title is trimmed, and every other field is passed exactly as typed,
                        // including empty strings.
                        viewModel.createCampaign(title.trim(), campaignType, location, startsAt, endsAt, status, summary, notes)
                        // The dialog closes as soon as the request is handed to the view model; it
                        // does not wait for the outcome.
                        onBack()
                    }
                },
                enabled = !submitting
            ) {
                Text(text = "Create")
            }
        },
        dismissButton = {
            TextButton(onClick = onBack) {
                Text(text = "Cancel")
            }
        },
        title = { Text(text = "New Campaign") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                formError?.let { Text(text = it, color = ColorTokens.danger()) }
                OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text(text = "Title") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = campaignType, onValueChange = { campaignType = it }, label = { Text(text = "Type") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = location, onValueChange = { location = it }, label = { Text(text = "Location") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = startsAt, onValueChange = { startsAt = it }, label = { Text(text = "Starts") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = endsAt, onValueChange = { endsAt = it }, label = { Text(text = "Ends") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = status, onValueChange = { status = it }, label = { Text(text = "Status") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = summary, onValueChange = { summary = it }, label = { Text(text = "Summary") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = notes, onValueChange = { notes = it }, label = { Text(text = "Notes") }, modifier = Modifier.fillMaxWidth())
            }
        }
    )
}

/**
 * Lists campaigns whose type begins with "community", ignoring case. The filter runs again on
 * every recomposition from the latest campaign list.
 */
@Composable
fun showCommunityActivities(
    viewModel: CampaignViewModel,
    onSelectCampaign: (OutreachCampaignRecord) -> Unit
) {
    val campaigns by viewModel.campaigns.collectAsState()
    val community = campaigns.filter {
        val campaignType = it.campaignType ?: it.typeLabel ?: ""
        // Root locale keeps lowercasing the same on every device. For example "Community Service"
        // and "community" match, while "Evangelism" or a null type (turned into "") do not.
        campaignType.lowercase(Locale.ROOT).startsWith("community")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.getLg()),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.getMd())
    ) {
        PageHeader("Activities", "COMMUNITY OUTREACH", "Community events, food drives, and local initiatives.")

        if (community.isEmpty()) {
            SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                Column {
                    Text(text = "No community activities yet")
                    Text(
                        text = "Create a campaign with a Community type to list outreach events here.",
                        color = ColorTokens.secondaryText()
                    )
                }
            }
        } else {
            // Tapping a card hands the record to onSelectCampaign, which opens the detail dialog
            // from showReachScreen.
            community.forEach { record ->
                SurfaceCard(modifier = Modifier.fillMaxWidth(), onClick = { onSelectCampaign(record) }) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(text = record.title)
                        showStatusBadge(status = record.status ?: "")
                    }
                }
            }
        }
    }
}

/**
 * Searchable list of all campaigns. The Create button appears only when canManage is true, and the
 * spinner appears only on a first load.
 */
@Composable
fun showCampaigns(
    viewModel: CampaignViewModel,
    onSelectCampaign: (OutreachCampaignRecord) -> Unit,
    onOpenCreate: () -> Unit
) {
    val campaigns by viewModel.campaigns.collectAsState()
    val canManage by viewModel.canManage.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    var search by remember { mutableStateOf("") }

    // A blank search keeps every record. Otherwise a record stays when its title or location
    // contains the text, ignoring case, and a null location never matches. For example "park"
    // keeps a campaign located at "Central Park".
    val filteredCampaigns = campaigns.filter { search.isBlank() || it.title.contains(search, ignoreCase = true) || (it.location?.contains(search, ignoreCase = true) == true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.getLg()),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.getMd())
    ) {
        PageHeader("Campaigns", "OUTREACH CAMPAIGNS", "Evangelism initiatives, mission trips, and community projects.")

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = search,
                onValueChange = { search = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(text = "Search campaigns") },
                leadingIcon = { Icon(imageVector = LanguageSettingsScreen.getCampaignIcon(), contentDescription = null) },
                singleLine = true
            )

            if (canManage) {
                Button(onClick = onOpenCreate) {
                    Text(text = "Create")
                }
            }
        }

        // The spinner shows only while loading with nothing loaded yet, so a reload that already
        // has campaigns keeps showing the list.
        if (isLoading && campaigns.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().height(140.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ColorTokens.accent())
            }
        } else if (filteredCampaigns.isEmpty()) {
            SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                // The empty message says whether there are no campaigns at all or only none
                // matching the search.
                Text(text = if (search.isBlank()) "No campaigns yet" else "No matching campaigns")
            }
        } else {
            filteredCampaigns.forEach { record ->
                SurfaceCard(modifier = Modifier.fillMaxWidth(), onClick = { onSelectCampaign(record) }) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(text = record.title)
                        record.location?.let { Text(text = it, color = ColorTokens.secondaryText()) }
                        showStatusBadge(status = record.status ?: "")
                    }
                }
            }
        }
    }
}

/**
 * Landing page of the area: campaign totals, an error banner with retry, the mission department
 * line, and navigation cards whose callbacks are routed by the caller.
 */
@Composable
fun showReachOverview(
    viewModel: CampaignViewModel,
    onOpenCampaigns: () -> Unit,
    onOpenActivities: () -> Unit,
    onOpenOutcomes: () -> Unit,
    onOpenTeam: () -> Unit,
    onCreateCampaign: () -> Unit
) {
    val campaigns by viewModel.campaigns.collectAsState()
    val missionDepartment by viewModel.missionDepartment.collectAsState()
    val canManage by viewModel.canManage.collectAsState()
    val error by viewModel.error.collectAsState()
    val errorCode by viewModel.errorCode.collectAsState()

    // The nullable-aware equals makes a null status count as neither active nor completed. For
    // statuses active, ACTIVE, completed and null: 4 campaigns, 2 active, 1 completed.
    val activeCount = campaigns.count { it.status.equals("active", ignoreCase = true) }
    val completedCount = campaigns.count { it.status.equals("completed", ignoreCase = true) }

    // Wider screens get more outer padding
    val isWide = LocalConfiguration.current.screenWidthDp >= 600

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(if (isWide) ThemeSpacing.getXl() else ThemeSpacing.getLg()),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.getMd())
    ) {
        PageHeader("Overview", "REACH", "Evangelism campaigns, community projects, and digital ministry.")

        // The banner appears only while no campaigns are loaded, so an error during a refresh
        // keeps the existing data on screen. Retry calls load again.
        if (error != null && campaigns.isEmpty()) {
            showErrorMessage(error ?: "Unable to load Reach.", { viewModel.load() }, errorCode)
        }

        SurfaceCard(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                showSectionHeader("Campaigns", campaigns.size.toString())
                showSectionHeader("Active", activeCount.toString())
                showSectionHeader("Completed", completedCount.toString())
            }
        }

        // missionDepartment is a delegated state property and cannot be smart-cast, which is why
        // the next line re-reads it with !! after this null check.
        if (missionDepartment != null) {
            Text(
                text = StringResourceIds2.localizeDescription("Mission department: " + missionDepartment!!.name),
                color = ColorTokens.secondaryText(),
                style = TextStyles.getFootnote()
            )
        }

        Text(
            text = stringResource(R.string.txt_show_reach_overview),
            color = ColorTokens.secondaryText(),
            style = TextStyles.getCaption()
        )

        if (canManage) {
            // The create card is shown only to users who can manage, matching the Create button on
            // the campaigns list.
            showNavigationCard(title = "Create Campaign", subtitle = "Organize evangelism, trips, and community projects.", icon = MembershipCardScreens.getAddCircleIcon(), onOpenAction = onCreateCampaign)
        }

        showNavigationCard(title = "Campaigns", subtitle = "Organize evangelism, mission trips, and community projects.", icon = LanguageSettingsScreen.getCampaignIcon(), onOpenAction = onOpenCampaigns)
        showNavigationCard(title = "Activities", subtitle = "Outreach events, schedules, and locations.", icon = IconHelper.getActivitiesIcon(), onOpenAction = onOpenActivities)
        showNavigationCard(title = "Outcomes", subtitle = "Document community impact, decisions, and feedback.", icon = DispatcherProvider.getOutcomesIcon(), onOpenAction = onOpenOutcomes)
        showNavigationCard(title = "Team", subtitle = "Outreach volunteers, leaders, and assignments.", icon = CardStyle.getTeamIcon(), onOpenAction = onOpenTeam)
    }
}

/**
 * Stat cell with a small uppercased caption over a larger accent-coloured value. Here the value is
 * always a count turned into a string.
 */
@Composable
fun showSectionHeader(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = StringResourceIds2.formatIntegerString(title).uppercase(Locale.ROOT),
            color = ColorTokens.secondaryText(),
            style = TextStyles.getCaption()
        )
        Text(
            text = subtitle,
            color = ColorTokens.accent(),
            style = TextStyles.getHeadline().copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

/**
 * Shows only campaigns whose status equals "completed", ignoring case. A summary line sets them
 * against the whole list, for example "2 of 5 campaigns completed".
 */
@Composable
fun showOutcomes(
    viewModel: CampaignViewModel,
    onSelectCampaign: (OutreachCampaignRecord) -> Unit
) {
    val campaigns by viewModel.campaigns.collectAsState()
    val completed = campaigns.filter { it.status.equals("completed", ignoreCase = true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.getLg()),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.getMd())
    ) {
        PageHeader("Outcomes", "CAMPAIGN OUTCOMES", "Documented impact, completed campaigns, and community reach.")

        SurfaceCard(modifier = Modifier.fillMaxWidth()) {
            Text(text = "${completed.size} of ${campaigns.size} campaigns completed")
        }

        if (completed.isEmpty()) {
            SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                Column {
                    Text(text = "No outcomes yet")
                    Text(
                        text = "Completed campaigns with documentation will appear here.",
                        color = ColorTokens.secondaryText()
                    )
                }
            }
        } else {
            completed.forEach { record ->
                SurfaceCard(modifier = Modifier.fillMaxWidth(), onClick = { onSelectCampaign(record) }) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(text = record.title)
                        showStatusBadge(status = record.status ?: "")
                    }
                }
            }
        }
    }
}

/**
 * The whole card is the click target. The icon is decorative, so it has no content description.
 */
@Composable
fun showNavigationCard(title: String, subtitle: String, icon: ImageVector, onOpenAction: () -> Unit) {
    SurfaceCard(modifier = Modifier.fillMaxWidth(), onClick = onOpenAction) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(imageVector = icon, contentDescription = null)
            Column {
                Text(text = title)
                Text(text = subtitle, color = ColorTokens.secondaryText())
            }
        }
    }
}

/**
 * Root of the area. It builds its dependencies, owns all navigation state, and renders the page
 * plus any open dialog.
 */
@Composable
fun showReachScreen(
    session: AppSession,
    onReturnToChurchOS: () -> Unit
) {
    // The repositories and view models are created once per composition and all share this client.
    // Because they use remember rather than a saved-state holder, they are rebuilt when the
    // activity is recreated.
    val apiClient = remember { APIClient(session.storage) }
    val campaignRepository = remember { CampaignRepository(apiClient) }
    val viewModel = remember { CampaignViewModel(campaignRepository) }
    val directoryRepository = remember { DirectoryRepository(apiClient) }
    val directoryViewModel = remember(directoryRepository) { DirectoryViewModel(directoryRepository) }
    val eventsRepository = remember { EventsRepository(apiClient) }
    val eventsViewModel = remember(eventsRepository) { EventsViewModel(eventsRepository) }
    val membersRepository = remember { MembersRepository(apiClient) }
    val membersViewModel = remember(membersRepository) { MembersViewModel(membersRepository) }

    // Keyed on Unit, so load runs once when this screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Only the route is saveable and survives recreation. The selected campaign, the create flag
    // and the back stack are plain remember and reset.
    var route by rememberSaveable { mutableStateOf("home") }
    var selectedCampaign by remember { mutableStateOf<OutreachCampaignRecord?>(null) }
    var isCreatingCampaign by remember { mutableStateOf(false) }
    val backStack = remember { mutableStateListOf<ReachDestination>() }
    // Back is intercepted only while something can be undone. At home with an empty stack and no
    // dialog, the back press goes to the system instead.
    val canGoBack = backStack.isNotEmpty() || selectedCampaign != null || isCreatingCampaign || route != "home"

    BackHandler(enabled = canGoBack) {
        // Order matters: open dialogs close first, then pushed destinations pop one at a time, and
        // only then does the route fall back to "home".
        when {
            selectedCampaign != null -> selectedCampaign = null
            isCreatingCampaign -> isCreatingCampaign = false
            backStack.isNotEmpty() -> backStack.removeAt(backStack.lastIndex)
            else -> route = "home"
        }
    }

    // When no "reach" id is found it falls back to the catalog entry at index 5, and list indexing
    // throws if the catalog has fewer than six entries.
    val definition = SolutionCatalog.findById("reach") ?: SolutionCatalog.solutions[5]
    val topEntry = backStack.lastOrNull()
    // Falls back to a fixed display name while the session has no church name.
    val churchName = session.churchName.value ?: "Sample Ministry Suite"

    SolutionScreen.SolutionContent(
        definition,
        churchName,
        onReturnToChurchOS,
        route,
        { destination ->
            backStack.clear()
            route = destination
        }
    ) {
        // The current route and the top back-stack entry pick the page. The two lambdas are how
        // pages open the create dialog or select a campaign.
        ReachRouteContent(
            topEntry,
            directoryViewModel,
            session,
            apiClient,
            eventsViewModel,
            membersViewModel,
            viewModel,
            route,
            backStack,
            { isCreatingCampaign = true },
            { selectedCampaign = it }
        )
    }

    // The dialogs are drawn after the page so they sit over it. The selected campaign and the
    // create flag are checked separately, so both could be set at once.
    if (selectedCampaign != null) {
        showCampaignDetail(record = selectedCampaign!!, viewModel = viewModel, onBack = { selectedCampaign = null })
    }

    if (isCreatingCampaign) {
        showCreateCampaign(viewModel = viewModel, onBack = { isCreatingCampaign = false })
    }
}

/**
 * Colour comes from the lowercased status: active, completed and cancelled each get their own
 * token. Any other value, including an empty string, is neutral. The pill uses that colour at 15%
 * opacity behind uppercased text, so "Active" shows as "ACTIVE".
 */
@Composable
fun showStatusBadge(status: String) {
    val color = when (status.lowercase(Locale.ROOT)) {
        "active" -> ColorTokens.success()
        "completed" -> ColorTokens.info()
        "cancelled" -> ColorTokens.danger()
        else -> ColorTokens.neutral()
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(
            text = status.uppercase(Locale.ROOT),
            color = color,
            style = TextStyles.getCaption().copy(fontSize = 10.sp)
        )
    }
}

/**
 * Shows the mission department name when one is loaded, plus a link whose target the caller
 * supplies.
 */
@Composable
fun showTeamSection(
    viewModel: CampaignViewModel,
    onOpenMinistryDirectory: () -> Unit
) {
    val missionDepartment by viewModel.missionDepartment.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.getLg()),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.getMd())
    ) {
        PageHeader("Team", "OUTREACH TEAM", "Missions department, volunteer coordination, and leadership.")

        if (missionDepartment != null) {
            SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                Text(text = missionDepartment?.name ?: "")
            }
        }

        showNavigationCard(
            title = "Open Ministry Directory",
            subtitle = "View the authoritative department teams and assignments.",
            icon = CardStyle.getTeamIcon(),
            onOpenAction = onOpenMinistryDirectory
        )
    }
}

/**
 * Any method other than GET or HEAD counts as mutating. The comparison is exact, so only the
 * uppercase forms return false.
 */
fun isMutatingMethod(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}
