/*
 * Hosts the membership module. MembershipRoute hands off to the solution screen, and
 * MembershipTabHost draws either the destination on top of a shared back stack or the selected
 * tab's content. The tabs and the overview push singleton destinations or detail entries onto that
 * stack, and every pushed screen gets a pop callback that removes the top entry. The reports,
 * groups and welcome-QR screens here each start their loader in a LaunchedEffect keyed on the view
 * model. They then draw from that view model's state flows: a loading flag, an error text and the
 * data.
 */
package app.finance.ui4

import androidx.activity.compose.BackHandler
import app.ui.church.QR_SETUP_SCREEN
import app.ui.church.BACK_NAV_SCREEN
import app.ui.QrCodeGenerator
import app.membership.FetchQrCode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.Alignment
import app.membership.GroupsMinistriesLoader
import app.membership.joinRequestSubmitJob
import com.melvaza.churchos.membership.model.JoinableUnitRecord
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.membership.MembershipReportsLoader
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.membership.MembershipViewModel
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.ui.church.CareRequestScreen
import app.ui.church.HouseholdDetail
import app.ui.church.MemberDetail
import app.people.ui.PhotoConsentRequest
import app.growth.ui.ListMutationAction
import com.melvaza.churchos.membership.model.HouseholdMineInfo
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.network.APIClient

/** The membership module as the church workspace opens it (solution "membership"). */
@Composable
fun MembershipRoute(onReturnToChurchOS: () -> Unit, viewModel: SessionViewModel, sectionPath: String?) =
    MembershipSolutionScreen(viewModel, onReturnToChurchOS, sectionPath)

/**
 * A place pushed over the membership tabs that no app.ui.church.MemberRoute stands for; Back pops
 * it. A member, a household and a newcomer are pushed as MemberDetail,
 * HouseholdDetail and PhotoConsentRequest through its ListMutationAction.
 */
sealed interface MembershipDestination
/**
 * Each destination is a data object, so MembershipTabHost matches them by equality. Pushing the
 * same one twice stacks two equal entries, and each needs its own pop.
 */
data object CareInboxDestination : MembershipDestination
data object CareDestination : MembershipDestination
data object WaterBaptismDestination : MembershipDestination
data object MembershipReportsDestination : MembershipDestination
data object GroupsDestination : MembershipDestination
data object WelcomeQrDestination : MembershipDestination

/** The caller's own household as the household list shows it. */
val HouseholdMineInfo.household: HouseholdRecord
    get() = HouseholdRecord(id, name, headName = headName, spouseName = spouseName, memberCount = members.size)

/**
 * The membership module's body: the destination on top of [backStack], else the [selectedTab]'s
 * screen (home, people, newcomers, families, profile).
 */
@Composable
fun MembershipTabHost(
    selectedTab: String,
    backStack: SnapshotStateList<Any>,
    viewModel: MembershipViewModel,
    careRepository: MembershipApi,
    session: SessionViewModel,
    client: APIClient,
    newcomersEnabled: Boolean,
    onSelectTab: (String) -> Unit,
) {
    // Removes the top entry. It is only handed to screens that are shown because the stack has
    // that entry on top, so the stack is non-empty when they call it.
    val pop: () -> Unit = { backStack.removeAt(backStack.lastIndex) }
    // Singleton destinations are matched by value and the detail entries by type. A null top
    // (empty stack) or any other entry falls through to the tab content. "people", "newcomers" and
    // "families" pick their lists, and any other tab string, such as "home", shows the overview.
    // The overview's newcomers link is null when newcomers are disabled.
    when (val top = backStack.lastOrNull()) {
        // The inbox entry passes canViewCare = true, while the plain care entry below leaves that
        // parameter at its default.
        CareInboxDestination -> CareRequestScreen(viewModel, pop, canViewCare = true)
        CareDestination -> CareRequestScreen(viewModel, pop)
        WaterBaptismDestination -> BaptismScreens.BaptismScreen(session, pop)
        is HouseholdDetail -> HouseholdDetailScreen(top.householdId, viewModel, pop, ListMutationAction(backStack, 12))
        is MemberDetail -> MemberScreens.MemberDetailScreen(top.memberId, viewModel, pop, ListMutationAction(backStack, 8))
        MembershipReportsDestination -> MembershipReportsScreen(viewModel, pop)
        GroupsDestination -> GroupsMinistriesScreen(viewModel, pop)
        is PhotoConsentRequest -> NewcomerDetailScreen(pop, viewModel, top.id)
        // Pushed from the newcomers tab's second callback; popping it returns to that tab.
        WelcomeQrDestination -> WelcomeQrScreen(viewModel, pop)
        else -> when (selectedTab) {
            "people" -> MemberDirectoryContent(viewModel) { ListMutationAction(backStack, 9)(it.id) }
            "newcomers" -> NewcomersContent(viewModel, { ListMutationAction(backStack, 10)(it.id) }, { backStack.add(WelcomeQrDestination) })
            "families" -> HomeContent(viewModel) { ListMutationAction(backStack, 11)(it.id) }
            else -> OverviewContent(
                viewModel,
                onNavigateMemberDirectory = { onSelectTab("people") },
                onNavigateHouseholds = { onSelectTab("families") },
                onNavigateNewcomers = if (newcomersEnabled) ({ onSelectTab("newcomers") }) else null,
                onNavigateMembershipJourney = { },
                onNavigateWaterBaptism = { backStack.add(WaterBaptismDestination) },
                onNavigatePrayerCareRequests = { backStack.add(CareDestination) },
                onNavigateMinistries = { backStack.add(GroupsDestination) },
                onNavigateMembershipReports = { backStack.add(MembershipReportsDestination) },
                onNavigateStaff = { },
                initialRoute = null,
                client = client,
            )
        }
    }
}

/** The membership report: members by state, households, open care, newcomers on the journey and the latest newcomers. */
@Composable
fun MembershipReportsScreen(viewModel: MembershipViewModel, onBack: () -> Unit) {
    // System Back runs the same onBack as the on-screen Back button, so both pop the stack.
    BackHandler(onBack = onBack)
    // The report, the loading flag and the error each come from a separate view-model flow, and
    // the screen recomposes when any of them changes.
    val report by viewModel.attachmentFlow.collectAsState()
    val loading by viewModel.enabledFlow.collectAsState()
    val error by viewModel.previewFlow.collectAsState()
    // Keyed on the view model, so the loader runs once when the screen enters composition, and
    // again only if a different view model is passed.
    LaunchedEffect(viewModel) { MembershipReportsLoader(viewModel).load() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text(localized("Back")) }
        Text(localized("Membership Reports"), color = ColorTokens.ink, style = TextStyles.titleStyle)
        // The spinner sits above whatever report is already there, so an earlier report stays
        // visible during a reload.
        if (loading) CircularProgressIndicator(color = ColorTokens.accent)
        error?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        // With no report yet, nothing is drawn below the error line.
        report?.let { current ->
            val stats = current.stats
            // Fixed labels, drawn in this order and localized; each value is shown as its plain
            // string form.
            listOf(
                "Active members" to stats.activeMembers, "Pending members" to stats.pendingMembers, "Total members" to stats.totalMemberships,
                "Households" to stats.households, "Open care requests" to stats.openCare, "In service" to stats.in_service,
                "Ready for review" to stats.ready_for_review, "Approved" to stats.approved, "Rejected" to stats.rejected, "Extended" to stats.extended,
            ).forEach { (label, value) -> Text("${localized(label)}: $value", color = ColorTokens.ink, style = TextStyles.bodyStyle) }
            // Journey stages come in as raw keys and are not localized; underscores become spaces,
            // so "ready_for_review" reads "ready for review".
            current.journeyCounts.forEach { (stage, count) -> Text("${stage.replace('_', ' ')}: $count", color = ColorTokens.inkSoft, style = TextStyles.bodyStyle) }
            // The heading appears only when there is at least one newcomer to list under it.
            if (current.recentNewcomers.isNotEmpty()) Text(localized("Recent newcomers"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
            // A newcomer with a first-visit date gets " · " and the first ten characters of that
            // text, which trims a longer timestamp to its leading part. Without a date only the
            // name shows.
            current.recentNewcomers.forEach { Text(it.fullName + (it.firstVisitDate?.let { date -> " \u00b7 " + date.take(10) } ?: ""), color = ColorTokens.ink, style = TextStyles.bodyStyle) }
        }
    }
}

/** Groups and ministries the member may join, each with a join request (and an optional note), and the member's requests with their state. */
@Composable
fun GroupsMinistriesScreen(viewModel: MembershipViewModel, onBack: () -> Unit) {
    // Back, whether from the system or from the button, leaves through onBack.
    BackHandler(onBack = onBack)
    val units by viewModel.tagsFlow.collectAsState()
    val requests by viewModel.groupsFlow.collectAsState()
    val loading by viewModel.focusedFlow.collectAsState()
    val error by viewModel.draftIdFlow.collectAsState()
    // True while a join request is on its way; the request buttons and the Send button are
    // disabled meanwhile.
    val submitting by viewModel.isSubmittingJoinRequest.collectAsState()
    // The unit whose join dialog is open; null means no dialog.
    var joining by remember { mutableStateOf<JoinableUnitRecord?>(null) }
    // The failure text of the last join request. It is shown in place of the load error and
    // cleared by a later successful request.
    var message by remember { mutableStateOf<String?>(null) }
    // Loads the joinable units and the member's requests once per view model.
    LaunchedEffect(viewModel) { GroupsMinistriesLoader(viewModel).load() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text(localized("Back")) }
        Text(localized("Groups & Ministries"), color = ColorTokens.ink, style = TextStyles.titleStyle)
        if (loading) CircularProgressIndicator(color = ColorTokens.accent)
        (message ?: error)?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        // Lists every request with its state, whatever the state is.
        requests.forEach { Text("${it.unitName} \u00b7 ${it.status}", color = ColorTokens.inkSoft, style = TextStyles.bodyStyle) }
        units.forEach { unit ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(unit.name, color = ColorTokens.ink, style = TextStyles.bodyStyle)
                    Text(unit.unitTypeLabel, color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                }
                // One open request per group: a group already asked for offers nothing more.
                if (requests.none { it.organizationUnitId == unit.id && it.status == "pending" }) {
                    // Only pending requests hide the button, so a unit whose request ended in
                    // another state can be asked for again.
                    TextButton(enabled = !submitting, onClick = { joining = unit }) { Text(localized("Request to join")) }
                }
            }
        }
    }
    // The dialog stays up while a unit is chosen. Its note lives inside this block, so each new
    // opening starts blank.
    joining?.let { unit ->
        var note by remember { mutableStateOf("") }
        // Tied to the dialog's composition, so the submission coroutine belongs to this dialog.
        val scope = rememberCoroutineScope()
        // After the request finishes, the callback clears message on success or sets it to the
        // failure text, and closes the dialog either way. Dismissing or cancelling only clears the
        // chosen unit.
        AlertDialog(
            onDismissRequest = { joining = null },
            confirmButton = {
                TextButton(enabled = !submitting, onClick = {
                    scope.launch { viewModel.joinRequestSubmitJob(unit.id, note) { done, text -> message = if (done) null else text; joining = null } }
                }) { Text(localized("Send")) }
            },
            dismissButton = { TextButton(onClick = { joining = null }) { Text(localized("Cancel")) } },
            title = { Text(unit.name) },
            text = { OutlinedTextField(value = note, onValueChange = { note = it }, label = { Text(localized("Note")) }) },
        )
    }
}

/**
 * The church's newcomer welcome form as a QR code, for a newcomer to scan and fill in themselves:
 * the church's name, the code and its link; a church with no welcome link gets the setup notice.
 */
@Composable
fun WelcomeQrScreen(viewModel: MembershipViewModel, onBack: () -> Unit) {
    // Back, whether from the system or from the button, leaves through onBack.
    BackHandler(onBack = onBack)
    // The welcome code, its loading flag and its error each come from their own view-model flow.
    val code by viewModel.cardFlow.collectAsState()
    val loading by viewModel.cardLoadingFlow.collectAsState()
    val error by viewModel.cardErrorFlow.collectAsState()
    // Fetches the code once per view model when the screen opens.
    LaunchedEffect(viewModel) { FetchQrCode(viewModel) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { BACK_NAV_SCREEN() }
        }
        // The spinner shows only when no code has arrived yet, so a refresh keeps the current code
        // on screen.
        if (loading && code == null) CircularProgressIndicator(color = ColorTokens.accent)
        error?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        code?.let { current ->
            val welcomeUrl = current.welcomeUrl
            // A null or blank welcome link means the church has nothing to encode, so the setup
            // notice replaces the name, the code and the link.
            if (welcomeUrl.isNullOrBlank()) {
                QR_SETUP_SCREEN()
            } else {
                Text(current.churchName, color = ColorTokens.ink, style = TextStyles.titleStyle)
                // The bitmap is generated at size 512 only when the link changes, not on every
                // recomposition.
                val qrBitmap = remember(welcomeUrl) { QrCodeGenerator.generate(512, welcomeUrl) }
                // If the generator yields no bitmap, the church name and the link are still shown
                // without an image.
                qrBitmap?.let {
                    // The code is drawn at 260dp on a white backing, whatever the theme's
                    // background is.
                    Image(it.asImageBitmap(), localized("Newcomer welcome form QR code"), Modifier.size(260.dp).background(Color.White))
                }
                // The link is also shown as text, below the code.
                Text(welcomeUrl, color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
            }
        }
    }
}
