/*
 * Builds the signed-in shell: a scaffold whose top bar, bottom tab bar and navigation host share
 * one NavHostController and one saved tab index. AuthNavigation creates the API clients and view
 * models from the session view model's client. It collects the member, counter and
 * pending-destination flows and hands them to AuthTopBar, AuthBodyB and AuthBodyA. A DeepLink
 * posted on the session view model is taken once and routed by AuthNavGraph.handleNavEvent, which
 * either switches tab or pushes a route string. Both bars vanish on the full-screen routes, and
 * each change of that flag reloads the approval counts.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.api.resume.MinistryApiClient
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.finance.viewmodel.PettyCashViewModel
import app.management.ManagementApi
import app.finance.ui.ApprovalCountsOnlyResponse
import app.finance.ui.PendingApprovalsCountLoader
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.navigation.AccountDeletionLink
import app.navigation.AppNavGraph
import app.navigation.ApprovalsLink
import app.navigation.BiblePassage
import app.navigation.DeepLink
import app.navigation.ForwardingInvoker
import app.navigation.MembershipDeletionLink
import app.navigation.Module
import app.navigation.NavigationRequester
import app.navigation.TabDestinationHandler
import app.navigation.ModuleItem
import app.navigation.NotificationsLink
import app.navigation.OnePost
import app.navigation.PollVote
import app.navigation.Proposal
import app.navigation.Report
import app.navigation.ReportsLink
import app.navigation.Screen
import app.navigation.Tab
import app.network.service.MembershipApi
import app.notifications.FetchProfileCoroutine
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import app.ui.theme.ColorTokens
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIConfig
import com.melvaza.churchos.network.Member
import kotlin.enums.EnumEntries

/**
 * Main navigation for authenticated users.
 */
@Composable
fun AuthNavigation(authViewModel: SessionViewModel) {
    // The one controller used by the graph, both bars and the deep-link effect, so a route pushed
    // from any of them is seen by all.
    val navController = rememberNavController()

    // Top-level tab the user is viewing
    val tabs = Screen.entries
    // Index into Screen.entries, starting at 0, the first entry. rememberSaveable keeps it across
    // configuration changes and process recreation.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }

    // Saved int state that this shell only creates and passes through AuthBodyA to AppNavGraph;
    // nothing here reads it.
    val growthRoot = rememberSaveable { mutableIntStateOf(0) }
    // The Profile tab's two open flags, edit profile and my requests, which the Home cards set
    // before they open the tab.
    val workflowRoot = rememberSaveable { mutableStateOf(false) }
    // Like workflowRoot, it is only handed on to AppNavGraph and never read in this file.
    val businessRoot = rememberSaveable { mutableStateOf(false) }

    // The signed-in member; the top bar shows its name, or an empty title while it is null.
    val userProfile = authViewModel.currentMember.collectAsState()
    // Shown as the bell's badge number; a value of zero or less leaves the badge off.
    val notificationCount = authViewModel.refreshCounter.collectAsState()
    // The counts of the pending approvals badge, loaded again each time the top bar shows.
    val approvalCount = remember(authViewModel) { mutableStateOf<ApprovalCountsOnlyResponse?>(null) }
    // The profile and the bell's unread count, loaded once per session view model.
    LaunchedEffect(authViewModel) { FetchProfileCoroutine(authViewModel)() }
    // The DeepLink waiting to be opened. Keying the effect below on this value is what turns a
    // newly posted link into navigation.
    val pendingScreen = authViewModel.navigationDestination.collectAsState()

    // Services and view models share the signed-in API client
    val apiClient = authViewModel.apiClient
    // Each client is keyed on authViewModel, and each view model is keyed on its client. A new
    // session view model therefore rebuilds the whole chain, while recomposition reuses it.
    val ministryApiClient = remember(authViewModel) { MinistryApiClient(apiClient) }
    val ministryViewModel = remember(ministryApiClient) { MinistryViewModel(ministryApiClient) }
    val membershipApi = remember(authViewModel) { MembershipApi(apiClient) }
    val membershipViewModel = remember(membershipApi) { MembershipViewModel(membershipApi) }
    val managementApi = remember(authViewModel) { ManagementApi(apiClient) }
    val leadershipViewModel = remember(managementApi) { LeadershipViewModel(managementApi) }
    val oneApiClient = remember(authViewModel) { OneApiClient(apiClient) }
    val postFeedViewModel = remember(oneApiClient) { PostFeedViewModel(oneApiClient) }
    // Worked out once per session view model from its session manager and passed as a plain string
    // to the graph.
    val baseURL = remember(authViewModel) { APIConfig.getBaseURL(apiClient.sessionManager) }
    // Handed to the graph directly as well as through PettyCashViewModel.
    val financeApi = remember(authViewModel) { FinanceApi(apiClient) }
    val pettyCashViewModel = remember(financeApi) { PettyCashViewModel(financeApi) }

    // Re-runs when the pending screen changes. The destination is consumed once: it is cleared
    // before it is handled, so a rebuilt workspace does not reopen it and the same link posted
    // again navigates again.
    LaunchedEffect(pendingScreen.value) {
        // Reads the flow's live value. Null, which is also the value after the clear below, does
        // nothing.
        authViewModel.navigationDestination.value?.let {
            // A link that arrives with the app's start waits until the graph holds its first screen.
            navController.currentBackStackEntryFlow.first()
            // Clearing changes the effect's key to null, which restarts it into the empty branch.
            // No suspension point follows, so handleNavEvent runs before that restart can cancel
            // this coroutine.
            authViewModel.navigationDestination.value = null
            AuthNavGraph.handleNavEvent(tabs, navController, selectedTab, it)
        }
    }

    // Null until the NavHost pushes its first entry. Until then currentRoute is null, the bars
    // stay shown and AuthBodyB falls back to selectedTab.
    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    // This is the destination's route pattern, not the filled-in path. Routes that take arguments
    // are therefore matched by prefix below, while fixed routes are compared whole.
    val currentRoute = backStackEntry?.destination?.route

    // Detail, settings and moderation screens are shown without the app bars
    val shouldHideBars = currentRoute?.startsWith("solution/") == true ||
        currentRoute == "settings" ||
        currentRoute == "notifications" ||
        currentRoute == "my-approvals" ||
        currentRoute == "account-deletion" ||
        currentRoute == "account-deletion-requests" ||
        currentRoute == "one-moderation" ||
        currentRoute?.startsWith("proposal/") == true ||
        currentRoute?.startsWith("report/") == true ||
        currentRoute?.startsWith("one/post/") == true ||
        currentRoute?.startsWith("poll/") == true ||
        currentRoute?.startsWith("module-item/") == true
    // The loader runs in this effect's scope and writes into approvalCount. Because shouldHideBars
    // is a key, leaving a full-screen route such as my-approvals flips it from true to false and
    // reloads the counts.
    LaunchedEffect(authViewModel, shouldHideBars) { PendingApprovalsCountLoader(authViewModel.apiClient, approvalCount)(this) }

    // When a bar returns early it takes no space, so innerPadding shrinks and the content fills
    // the screen.
    Scaffold(
        topBar = {
            AuthTopBar(shouldHideBars, navController, userProfile, notificationCount, approvalCount)
        },
        bottomBar = {
            AuthBodyB(shouldHideBars, currentRoute, tabs, selectedTab, navController)
        }
    ) { innerPadding ->
        AuthBodyA(
            innerPadding,
            tabs,
            authViewModel,
            financeApi,
            pettyCashViewModel,
            leadershipViewModel,
            membershipApi,
            membershipViewModel,
            baseURL,
            navController,
            ministryViewModel,
            oneApiClient,
            postFeedViewModel,
            workflowRoot,
            businessRoot,
            userProfile,
            selectedTab,
            growthRoot
        )
    }
}

/** Tab selection and the navigation for a [DeepLink], shared by the shell and its callbacks. */
object AuthNavGraph {
        /**
         * Writes the index without a range check; callers must pass a valid position in tabs.
         */
        @JvmStatic
        fun setSelectedTab(selectedTab: MutableIntState, index: Int) {
            selectedTab.intValue = index
        }

        /** Opens the place a notification, a link or a screen asked for. */
        @JvmStatic
        fun handleNavEvent(tabs: EnumEntries<Screen>, navController: NavController, selectedTab: MutableIntState, screen: DeepLink) {
            // Only Tab and BiblePassage change selectedTab. Every other kind pushes its route on
            // top of the current stack and leaves the tab index alone. The bottom bar then matches
            // none of the tabs, or is hidden.
            when (screen) {
                is Tab -> {
                    // indexOf gives -1 for a tab missing from Screen.entries, and that case falls back to
                    // the first tab.
                    val index = tabs.indexOf(screen.rootTab)
                    // For example, a rootTab at position 3 selects 3, and one not found gives -1,
                    // which selects 0.
                    setSelectedTab(selectedTab, if (index >= 0) index else 0)
                    val route = screen.rootTab.route
                    // popBackStack returns true when the tab's entry is already on the stack. It
                    // pops back to it and keeps its state. Only when no such entry exists is a new
                    // navigation made.
                    if (!navController.popBackStack(route, inclusive = false)) {
                        navController.navigate(route) {
                            // Popping to the graph's start destination with saveState keeps one
                            // tab entry above the start. It also saves the left tab's stack, and
                            // restoreState brings that stack back when the tab is chosen again.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                }
                is NotificationsLink -> {
                    // This fixed route is in the shouldHideBars list, as are my-approvals,
                    // account-deletion, one-moderation and account-deletion-requests, so each of
                    // them opens without the bars.
                    navController.navigate("notifications")
                }
                is ApprovalsLink -> {
                    navController.navigate("my-approvals")
                }
                is AccountDeletionLink -> {
                    navController.navigate("account-deletion")
                }
                is ReportsLink -> {
                    navController.navigate("one-moderation")
                }
                is Report -> {
                    // A reportId of 42 gives "report/42", which the "report/" prefix check treats
                    // as a full-screen route.
                    navController.navigate("report/" + screen.reportId)
                }
                is OnePost -> {
                    navController.navigate("one/post/" + screen.postId)
                }
                is ModuleItem -> {
                    // For example, solution "a" and id 7 give "module-item/a/7"; both values are
                    // joined with no encoding.
                    navController.navigate("module-item/" + screen.solution + "/" + screen.id)
                }
                is Module -> {
                    val section = screen.section
                    // Both forms start with "solution/", so either hides the bars. A section "b"
                    // of solution "a" gives "solution/a/section/b".
                    val route = if (section == null) {
                        "solution/" + screen.solution
                    } else {
                        "solution/" + screen.solution + "/section/" + section
                    }
                    navController.navigate(route)
                }
                is PollVote -> {
                    navController.navigate("poll/" + screen.pollId)
                }
                is Proposal -> {
                    navController.navigate("proposal/" + screen.proposalId)
                }
                is MembershipDeletionLink -> {
                    navController.navigate("account-deletion-requests")
                }
                is BiblePassage -> {
                    // Unlike Tab, this never tries to pop to an existing entry first.
                    // launchSingleTop stops a duplicate when Growth is already on top. The reference is left
                    // on the growth tab's entry, whose MainNavigation opens the passage.
                    val growth = Screen.Growth
                    // Growth is an entry of Screen, so indexOf gives a real position here as long
                    // as tabs is Screen.entries.
                    setSelectedTab(selectedTab, tabs.indexOf(growth))
                    navController.navigate(growth.route) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                    // This runs after navigate, so currentBackStackEntry is already the Growth
                    // entry. Setting it earlier would write to the previous screen's handle.
                    navController.currentBackStackEntry?.savedStateHandle?.set(BIBLE_REFERENCE, screen.reference)
                }
            }
        }
}

/** The top bar of the church workspace: the church, notifications, approvals and settings. */
@Composable
fun AuthTopBar(
    hidden: Boolean,
    navController: NavController,
    userProfile: State<Member?>,
    notificationCount: State<Int>,
    approvalCount: State<ApprovalCountsOnlyResponse?>,
) {
    // Returning without emitting removes the bar and its status-bar padding from the scaffold.
    if (hidden) return
    // Each requester is remembered per navController, so the click handlers keep the same identity
    // across recompositions.
    val onNotifications = remember(navController) { NavigationRequester(navController, 0) }
    val onApprovals = remember(navController) { NavigationRequester(navController, 2) }
    val onSettings = remember(navController) { NavigationRequester(navController, -1) }
    // The badge counts every pending approval kind of the inbox together, not the module tiles' own counts.
    val approvals = approvalCount.value?.counts?.filterKeys { it !in setOf("membership", "baptism", "account_deletion") }?.values?.sumOf { it ?: 0 } ?: 0
    // statusBarsPadding is applied after the background, so the surface colour also fills behind
    // the status bar.
    Row(
        Modifier.fillMaxWidth().background(ColorTokens.surface).statusBarsPadding()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the name all the width the icons leave. A long name is cut to one line
        // and does not push the buttons off the row.
        Text(
            userProfile.value?.name ?: "",
            Modifier.weight(1f),
            color = ColorTokens.textPrimary,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1
        )
        // The count is shown as received, with no cap.
        BadgedIconButton(Icons.Filled.Notifications, translate("Notifications"), notificationCount.value, onNotifications)
        BadgedIconButton(Icons.Filled.TaskAlt, translate("My Approvals"), approvals, onApprovals)
        // Settings has no badge and always shows a bare icon.
        IconButton(onClick = onSettings) { Icon(Icons.Filled.Settings, translate("Settings")) }
    }
}

/**
 * The badge is composed only for a positive count, so 0 or a negative value shows the icon alone;
 * the label becomes the icon's content description.
 */
@Composable
private fun BadgedIconButton(icon: ImageVector, label: String, count: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        BadgedBox(badge = { if (count > 0) Badge { Text(count.toString()) } }) {
            Icon(icon, label)
        }
    }
}

/** The content of the church workspace: the navigation graph inside the scaffold's padding. */
@Composable
fun AuthBodyA(
    innerPadding: PaddingValues,
    tabs: EnumEntries<Screen>,
    authViewModel: SessionViewModel,
    financeApi: FinanceApi,
    pettyCashViewModel: PettyCashViewModel,
    leadershipViewModel: LeadershipViewModel,
    membershipApi: MembershipApi,
    membershipViewModel: MembershipViewModel,
    baseURL: String,
    navController: NavHostController,
    ministryViewModel: MinistryViewModel,
    oneApiClient: OneApiClient,
    postFeedViewModel: PostFeedViewModel,
    workflowRoot: MutableState<Boolean>,
    businessRoot: MutableState<Boolean>,
    userProfile: State<Member?>,
    selectedTab: MutableIntState,
    growthRoot: MutableIntState,
) {
    // A hashtag the feed is asked to open, shared by the destinations that hand one on.
    val pendingFeedHashtag = rememberSaveable { mutableStateOf<String?>(null) }
    // The graph is rebuilt only when one of the services or states it holds changes.
    val graph = remember(
        authViewModel, financeApi, pettyCashViewModel, leadershipViewModel, membershipApi, membershipViewModel,
        baseURL, navController, ministryViewModel, oneApiClient, postFeedViewModel
    ) {
        // tabs and the mutable holders are not keys. They are remembered objects whose identity
        // does not change, so the graph keeps the same instances without being rebuilt.
        AppNavGraph(
            tabs, authViewModel, financeApi, pettyCashViewModel, leadershipViewModel, membershipApi,
            membershipViewModel, baseURL, navController, ministryViewModel, oneApiClient, postFeedViewModel,
            workflowRoot, businessRoot, pendingFeedHashtag, selectedTab, growthRoot
        )
    }
    // The graph object serves as the NavHost builder. Home's route is the start destination that
    // handleNavEvent pops up to.
    NavHost(navController, startDestination = Screen.Home.route, modifier = Modifier.padding(innerPadding), builder = graph)
}

/** The bottom bar of the church workspace: one item per tab. */
@Composable
fun AuthBodyB(
    hidden: Boolean,
    currentRoute: String?,
    tabs: EnumEntries<Screen>,
    selectedTab: MutableIntState,
    navController: NavController,
) {
    // Uses the same hidden flag as the top bar, so both bars appear and disappear together.
    if (hidden) return
    // A single handler is shared by all items and is rebuilt only when the tabs, controller or
    // index holder change.
    val onTab = remember(tabs, navController, selectedTab) { TabDestinationHandler(tabs, navController, selectedTab, 0) }
    NavigationBar(containerColor = ColorTokens.surface) {
        tabs.forEachIndexed { index, tab ->
            // Before the first back stack entry the remembered tab index decides.
            val selected = if (currentRoute != null) currentRoute == tab.route else selectedTab.intValue == index
            NavigationBarItem(
                selected = selected,
                onClick = ForwardingInvoker(onTab, tab, 0)::invoke,
                icon = { Icon(tabIcon(tab), null) },
                label = { Text(tabLabel(tab), maxLines = 1) }
            )
        }
    }
}

/**
 * The when has no else branch, so a new Screen entry will not compile until it is given an icon
 * here, and likewise in tabLabel.
 */
private fun tabIcon(tab: Screen): ImageVector = when (tab) {
    Screen.Home -> Icons.Filled.Home
    Screen.One -> Icons.Filled.Forum
    Screen.Hub -> Icons.Filled.Apps
    Screen.Growth -> Icons.AutoMirrored.Filled.MenuBook
    Screen.Profile -> Icons.Filled.Person
    Screen.Attendance -> Icons.Filled.EventAvailable
}

/**
 * Composable because stringResource and translate read from the composition. Hub's label comes
 * from translate, the others from string resources.
 */
@Composable
private fun tabLabel(tab: Screen): String = when (tab) {
    Screen.Home -> stringResource(R.string.home)
    Screen.One -> stringResource(R.string.one)
    Screen.Hub -> translate("Modules")
    Screen.Growth -> stringResource(R.string.growth_title)
    Screen.Profile -> stringResource(R.string.profile_label)
    Screen.Attendance -> stringResource(R.string.attendance)
}
