/*
 * Most destinations build a route or screen object inside remember, keyed on the inputs they pass
 * in, then call that object's Content, so the object survives recomposition and is rebuilt only
 * when a key changes. Destinations given a NavBackStackEntry pass it to Content, most others pass
 * null, and HomeDestination calls Content with no argument. Some wildcard MutableState parameters
 * are cast to the concrete state types the content classes take. NotificationsDestination and
 * MyApprovalsDestination instead call a screen composable directly.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.finance.viewmodel.PettyCashViewModel
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import app.ui.requestsScreen
import kotlin.enums.EnumEntries

// The destinations of the church workspace graph (AppNavGraph). Each one draws the content class
// that holds its screen and callbacks.

@Suppress("UNCHECKED_CAST")
@Composable
fun HomeDestination(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    sidebarExpanded: MutableState<*>,
    selectedTab: MutableIntState,
    tabList: EnumEntries<Screen>,
    postComposerOpen: MutableState<*>,
) {
    // The six keys are compared on each recomposition; a new SectionScreen is created only when
    // one of them is a different object.
    remember(sessionViewModel, navController, sidebarExpanded, selectedTab, tabList, postComposerOpen) {
        // selectedTab and tabList go on as they are, while the two wildcard states are cast to
        // Boolean states; the cast is unchecked, so the generic type is not verified at this
        // point.
        SectionScreen(
            sessionViewModel, navController, sidebarExpanded as MutableState<Boolean>, selectedTab, tabList,
            postComposerOpen as MutableState<Boolean>
        )
    }.Content()
}

@Composable
fun OneDestination(sessionViewModel: SessionViewModel) {
    // Content gets null, so this route is drawn without a back stack entry.
    remember(sessionViewModel) { ComposableRoute(sessionViewModel, 0) }.Content(null)
}

@Composable
fun HubDestination(sessionViewModel: SessionViewModel, navController: NavController) {
    // ScreenRoutes serves the hub, account deletion, deletion requests, polls and settings; only
    // the integer argument tells these destinations apart.
    remember(sessionViewModel, navController) { ScreenRoutes(sessionViewModel, navController, 4) }.Content(null)
}

@Composable
fun GrowthDestination(sessionViewModel: SessionViewModel) {
    // Same ComposableRoute class as OneDestination and AttendanceDestination, told apart only by
    // the integer argument.
    remember(sessionViewModel) { ComposableRoute(sessionViewModel, 1) }.Content(null)
}

@Composable
fun ProfileDestination(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    sidebarExpanded: MutableState<*>,
    postComposerOpen: MutableState<*>,
) {
    remember(sessionViewModel, navController, sidebarExpanded, postComposerOpen) {
        // Unlike HomeDestination, the wildcard states go to DetailRoutes uncast.
        DetailRoutes(sessionViewModel, navController, sidebarExpanded, postComposerOpen, 1)
    }.Content(null)
}

@Composable
fun AttendanceDestination(sessionViewModel: SessionViewModel) {
    remember(sessionViewModel) { ComposableRoute(sessionViewModel, 2) }.Content(null)
}

@Composable
fun NotificationsDestination(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    tabList: EnumEntries<Screen>,
    selectedTab: MutableIntState,
) {
    // Called directly rather than remembered, because NotificationsScreen is itself a composable
    // and keeps its own remembered state.
    NotificationsScreen(sessionViewModel, navController, tabList, selectedTab)
}

@Composable
fun MyApprovalsDestination(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    tabList: EnumEntries<Screen>,
    selectedTab: MutableIntState,
    legacySelectedTab: MutableIntState,
) {
    // Remembered per NavController, so the back action isn't recreated on recomposition.
    val onBack = remember(navController) { ApprovalsNavAction(navController, 1) }
    // An approval's link opens through the shell's deep link handling.
    val onOpen = remember(tabList, navController, selectedTab) { TabDestinationHandler(tabList, navController, selectedTab, 1) }
    // Reading legacySelectedTab.intValue here subscribes this destination to it, so a change
    // recomposes the approvals screen with the new value.
    @Suppress("UNCHECKED_CAST")
    requestsScreen(sessionViewModel, onBack as () -> Unit, onOpen as (DeepLink) -> Unit, legacySelectedTab.intValue)
}

@Suppress("UNCHECKED_CAST")
@Composable
fun SolutionDestination(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    tabList: EnumEntries<Screen>,
    selectedTab: MutableIntState,
    pendingFeedHashtag: MutableState<*>,
    backStackEntry: NavBackStackEntry,
) {
    remember(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag) {
        // pendingFeedHashtag is handed on as a nullable String state; backStackEntry is not a
        // remember key, so a new entry reaches the same SolutionRoute through Content.
        SolutionRoute(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag as MutableState<String?>, 1)
    }.Content(backStackEntry)
}

@Suppress("UNCHECKED_CAST")
@Composable
fun SolutionSectionDestination(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    tabList: EnumEntries<Screen>,
    selectedTab: MutableIntState,
    pendingFeedHashtag: MutableState<*>,
    backStackEntry: NavBackStackEntry,
) {
    remember(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag) {
        // Same SolutionRoute as SolutionDestination; only the final argument differs, 0 here and 1
        // there.
        SolutionRoute(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag as MutableState<String?>, 0)
    }.Content(backStackEntry)
}

@Composable
fun AccountDeletionDestination(sessionViewModel: SessionViewModel, navController: NavController) {
    remember(sessionViewModel, navController) { ScreenRoutes(sessionViewModel, navController, 0) }.Content(null)
}

@Composable
fun AccountDeletionRequestsDestination(sessionViewModel: SessionViewModel, navController: NavController) {
    remember(sessionViewModel, navController) { ScreenRoutes(sessionViewModel, navController, 1) }.Content(null)
}

@Composable
fun OneModerationDestination(oneApiClient: OneApiClient, navController: NavController) {
    // ReportRoute is built from a OneApiClient here and from the MinistryViewModel in
    // ReportDestination, with different integer arguments.
    remember(oneApiClient, navController) { ReportRoute(oneApiClient, navController, 0) }.Content(null)
}

@Composable
fun ProposalDestination(
    sessionViewModel: SessionViewModel,
    ministryViewModel: MinistryViewModel,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    remember(sessionViewModel, ministryViewModel, navController) {
        ProposalRoute(sessionViewModel, ministryViewModel, navController)
    }.Content(backStackEntry)
}

@Composable
fun ReportDestination(ministryViewModel: MinistryViewModel, navController: NavController, backStackEntry: NavBackStackEntry) {
    remember(ministryViewModel, navController) { ReportRoute(ministryViewModel, navController, 1) }.Content(backStackEntry)
}

@Composable
fun PostDestination(
    sessionViewModel: SessionViewModel,
    postFeedViewModel: PostFeedViewModel,
    postKey: String,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    // postKey is a remember key, so opening a different post builds a new DetailRoutes instead of
    // reusing the previous one.
    remember(sessionViewModel, postFeedViewModel, postKey, navController) {
        DetailRoutes(sessionViewModel, postFeedViewModel, postKey, navController)
    }.Content(backStackEntry)
}

@Composable
fun PollDestination(sessionViewModel: SessionViewModel, navController: NavController, backStackEntry: NavBackStackEntry) {
    // Polls get the back stack entry, unlike the other ScreenRoutes destinations.
    remember(sessionViewModel, navController) { ScreenRoutes(sessionViewModel, navController, 2) }.Content(backStackEntry)
}

@Composable
fun ModuleItemDestination(
    sessionViewModel: SessionViewModel,
    ministryViewModel: MinistryViewModel,
    navController: NavController,
    membershipApi: MembershipApi,
    legacySelectedTab: MutableIntState,
    membershipViewModel: MembershipViewModel,
    leadershipViewModel: LeadershipViewModel,
    financeApi: FinanceApi,
    pettyCashViewModel: PettyCashViewModel,
    backStackEntry: NavBackStackEntry,
) {
    // A change to any of these nine objects rebuilds SolutionScreen; a new value inside
    // legacySelectedTab does not, since the state object itself stays the same.
    remember(sessionViewModel, ministryViewModel, navController, membershipApi, legacySelectedTab, membershipViewModel, leadershipViewModel, financeApi, pettyCashViewModel) {
        SolutionScreen(
            sessionViewModel, ministryViewModel, navController, membershipApi, legacySelectedTab, membershipViewModel,
            leadershipViewModel, financeApi, pettyCashViewModel
        )
    }.Content(backStackEntry)
}

@Composable
fun SettingsDestination(sessionViewModel: SessionViewModel, navController: NavController) {
    remember(sessionViewModel, navController) { ScreenRoutes(sessionViewModel, navController, 3) }.Content(null)
}
