package app.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.rememberNavController
import app.api.resume.ActionsNavigation
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.finance.viewmodel.PettyCashViewModel
import app.management.ManagementApi
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.navigation.Screen
import app.navigation.Tab
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import com.melvaza.churchos.network.APIConfig

/**
 * Main navigation for authenticated users.
 */
@Composable
fun AuthNavigation(authViewModel: SessionViewModel) {
    val navController = rememberNavController()

    // Top-level tab the user is viewing
    val tabs = Tab.entries
    // Index into Tab.entries. rememberSaveable keeps it across configuration changes and process
    // recreation.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }

    val growthRoot = rememberSaveable { mutableIntStateOf(0) }
    val workflowRoot = rememberSaveable { mutableStateOf<String?>(null) }
    val businessRoot = rememberSaveable { mutableStateOf<String?>(null) }

    val userProfile = authViewModel.userProfile.collectAsState()
    val notificationCount = authViewModel.notificationCount.collectAsState()
    val approvalCount = authViewModel.approvalCount.collectAsState()
    val pendingScreen = authViewModel.pendingScreen.collectAsState()

    // Services and view models share the signed-in API client
    val apiClient = authViewModel.apiClient
    // Keyed on authViewModel, so a different session view model gets fresh services. Each view
    // model is keyed on its service and is rebuilt with it.
    val actionsNavigation = remember(authViewModel) { ActionsNavigation(apiClient) }
    val ministryViewModel = remember(actionsNavigation) { MinistryViewModel(actionsNavigation) }
    val membershipApi = remember(authViewModel) { MembershipApi(apiClient) }
    val membershipViewModel = remember(membershipApi) { MembershipViewModel(membershipApi) }
    val managementApi = remember(authViewModel) { ManagementApi(apiClient) }
    val leadershipViewModel = remember(managementApi) { LeadershipViewModel(managementApi) }
    val oneApiClient = remember(authViewModel) { OneApiClient(apiClient) }
    val postFeedViewModel = remember(oneApiClient) { PostFeedViewModel(oneApiClient) }
    // The base URL is read once per authViewModel, not on every recomposition.
    val baseURL = remember(authViewModel) { APIConfig.getBaseURL(apiClient.sessionManager) }
    val financeApi = remember(authViewModel) { FinanceApi(apiClient) }
    val pettyCashViewModel = remember(financeApi) { PettyCashViewModel(financeApi) }

    fun setSelectedTab(index: Int) {
        selectedTab.intValue = index
    }

    fun navigateTo(screen: Screen) {
        when (screen) {
            is Screen.Tab -> {
                // indexOf gives -1 for a tab missing from Tab.entries, and that case falls back to
                // the first tab.
                val index = tabs.indexOf(screen.rootTab)
                setSelectedTab(if (index >= 0) index else 0)
                val route = screen.rootTab.route
                // If the tab's route is already on the back stack, popping to it is enough.
                // Otherwise navigate there, saving the state of screens above the start
                // destination, avoiding a duplicate top entry and restoring any state saved for
                // that tab.
                if (!navController.popBackStack(route, inclusive = false)) {
                    navController.navigate(route) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            }
            is Screen.Notifications -> {
                navController.navigate("notifications")
            }
            is Screen.Approvals -> {
                navController.navigate("my-approvals")
            }
            is Screen.AccountDeletion -> {
                navController.navigate("account-deletion")
            }
            is Screen.ModerationQueue -> {
                navController.navigate("one-moderation")
            }
            is Screen.Report2 -> {
                navController.navigate("report/" + screen.reportId)
            }
            is Screen.PostDetail -> {
                navController.navigate("one/post/" + screen.postId)
            }
            is Screen.ModuleItem -> {
                navController.navigate("module-item/" + screen.module + "/" + screen.itemId)
            }
            is Screen.Module -> {
                // A null section opens the module root. Module "budget" with section "2" gives
                // "solution/budget/section/2", and without a section it gives "solution/budget".
                val section = screen.section
                val route = if (section == null) {
                    "solution/" + screen.module
                } else {
                    "solution/" + screen.module + "/section/" + section
                }
                navController.navigate(route)
            }
            is Screen.PollDetail -> {
                navController.navigate("poll/" + screen.pollId)
            }
            is Screen.ProposalDetail -> {
                navController.navigate("proposal/" + screen.proposalId)
            }
            is Screen.MembershipDeletion -> {
                navController.navigate("account-deletion-requests")
            }
            is Screen.Growth -> {
                // Unlike Screen.Tab, this never tries to pop to an existing entry first.
                // launchSingleTop stops a duplicate when Growth is already on top.
                val growth = Tab.Growth
                setSelectedTab(tabs.indexOf(growth))
                navController.navigate(growth.route) {
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }

    // Re-runs only when the pending screen changes, so the same screen posted twice in a row does
    // not navigate again.
    LaunchedEffect(pendingScreen.value) {
        authViewModel.pendingScreen.value?.let { navigateTo(it) }
    }

    // Starts as null, so before the first back stack entry the route is null and the bars stay
    // visible.
    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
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
