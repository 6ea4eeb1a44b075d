/*
 * Registers every composable destination of the app on a NavGraphBuilder. A single instance holds
 * the session and feature view models, API clients, the NavController and the shared Compose
 * state, and waits until it is invoked with the builder. It then forwards everything to
 * buildNavGraph, where each route's lambda receives only the values that its screen uses. The
 * sidebar, composer, hashtag and tab-index states are the same objects across all routes, so a
 * change made on one screen is visible on the others. Passing anything other than a
 * NavGraphBuilder to invoke throws ClassCastException.
 */
package app.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.finance.viewmodel.PettyCashViewModel
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import kotlin.enums.EnumEntries

// The navigation graph builder (branch 0). The stored values are cast back by position in invoke.
class AppNavGraph private constructor(
    private val branch: Int,
    private val service: Any?,
    private val target: Any?,
    private val firstState: MutableState<*>,
    private val host: Any?,
    private val source: Any?,
    private val secondState: MutableState<*>,
    private val auxiliary: Any?,
    private val thirdState: MutableState<*>,
    private val resource: Any?,
    private val model: Any?,
    private val component: Any?,
    private val key: String,
    private val records: Any?,
    private val archive: Any?,
    private val library: Any?,
    private val catalog: Any?,
    private val registry: Any?
) : (Any?) -> Unit {

    /**
     * The parameters are not stored in their declared order. For example, navController goes into
     * target, selectedTab into host, tabList into source and legacySelectedTab into auxiliary, so
     * any reordering here must be mirrored in the casts in invoke.
     */
    constructor(
        tabList: EnumEntries<Screen>,
        sessionViewModel: SessionViewModel,
        catalog: FinanceApi,
        registry: PettyCashViewModel,
        library: LeadershipViewModel,
        records: MembershipApi,
        archive: MembershipViewModel,
        postKey: String,
        navController: NavController,
        proposalStore: MinistryViewModel,
        moderationStore: OneApiClient,
        postStore: PostFeedViewModel,
        sidebarExpanded: MutableState<*>,
        postComposerOpen: MutableState<*>,
        pendingFeedHashtag: MutableState<*>,
        selectedTab: MutableIntState,
        legacySelectedTab: MutableIntState
    ) : this(
        0,
        sessionViewModel,
        navController,
        sidebarExpanded,
        selectedTab,
        tabList,
        postComposerOpen,
        legacySelectedTab,
        pendingFeedHashtag,
        moderationStore,
        proposalStore,
        postStore,
        postKey,
        records,
        archive,
        library,
        catalog,
        registry
    )

    /**
     * The casts are unchecked because host and auxiliary are declared Any? while buildNavGraph
     * needs MutableIntState, and source is stored without its Screen type argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: Any?) {
        // builder carries the per-call argument: the NavGraphBuilder.
        when (branch) {
            // This is the only branch handled, and the public constructor always passes 0, so any
            // other branch value leaves the builder untouched.
            0 -> {
                // The argument order here must match buildNavGraph's parameter order. Swapping two
                // arguments of the same type, such as the two MutableIntState tabs, would compile
                // but wire the wrong state into the screens.
                buildNavGraph(
                    service as SessionViewModel,
                    target as NavController,
                    firstState,
                    host as MutableIntState,
                    source as EnumEntries<Screen>,
                    secondState,
                    auxiliary as MutableIntState,
                    thirdState,
                    resource as OneApiClient,
                    model as MinistryViewModel,
                    component as PostFeedViewModel,
                    key,
                    records as MembershipApi,
                    archive as MembershipViewModel,
                    library as LeadershipViewModel,
                    catalog as FinanceApi,
                    registry as PettyCashViewModel,
                    builder as NavGraphBuilder
                )
            }
        }
    }

    /**
     * Routes are registered one after another on navHost, and nothing is returned. Destinations
     * that read path arguments receive the backStackEntry so they can pull values such as
     * solutionId or postId out of it.
     */
    private fun buildNavGraph(
        sessionViewModel: SessionViewModel,
        navController: NavController,
        sidebarExpanded: MutableState<*>,
        selectedTab: MutableIntState,
        tabList: EnumEntries<Screen>,
        postComposerOpen: MutableState<*>,
        legacySelectedTab: MutableIntState,
        pendingFeedHashtag: MutableState<*>,
        moderationStore: OneApiClient,
        proposalStore: MinistryViewModel,
        postStore: PostFeedViewModel,
        postKey: String,
        records: MembershipApi,
        archive: MembershipViewModel,
        library: LeadershipViewModel,
        catalog: FinanceApi,
        registry: PettyCashViewModel,
        navHost: NavGraphBuilder
    ) {
        // The Screen-backed routes come first. Their route strings come from the Screen enum,
        // which the tab bar uses as well, so tab navigation and the graph agree on each path.
        navHost.composable(route = Screen.Home.route) {
            HomeDestination(sessionViewModel, navController, sidebarExpanded, selectedTab, tabList, postComposerOpen)
        }
        // One, Growth and Attendance need only the session, so they have no access to navigation
        // or tab state.
        navHost.composable(route = Screen.One.route) {
            OneDestination(sessionViewModel)
        }
        navHost.composable(route = Screen.Hub.route) {
            HubDestination(sessionViewModel, navController)
        }
        navHost.composable(route = Screen.Growth.route) {
            GrowthDestination(sessionViewModel)
        }
        navHost.composable(route = Screen.Profile.route) {
            ProfileDestination(sessionViewModel, navController, sidebarExpanded, postComposerOpen)
        }
        navHost.composable(route = Screen.Attendance.route) {
            AttendanceDestination(sessionViewModel)
        }
        // Notifications and approvals take the tab list and selected tab, so they can move the tab
        // selection themselves when they navigate.
        navHost.composable(route = "notifications") {
            NotificationsDestination(sessionViewModel, navController, tabList, selectedTab)
        }
        navHost.composable(route = "my-approvals") {
            MyApprovalsDestination(sessionViewModel, navController, tabList, selectedTab, legacySelectedTab)
        }
        // For example, "solution/abc" fills solutionId with "abc". The pending hashtag state is
        // shared with the section route below.
        navHost.composable(route = "solution/{solutionId}") { backStackEntry ->
            SolutionDestination(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag, backStackEntry)
        }
        // This route has two more path segments than the one above, so
        // "solution/ministry/section/x" resolves here and not to the plain solution route.
        navHost.composable(route = "solution/{solutionId}/section/{section}") { backStackEntry ->
            SolutionSectionDestination(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag, backStackEntry)
        }
        navHost.composable(route = "account-deletion") {
            AccountDeletionDestination(sessionViewModel, navController)
        }
        navHost.composable(route = "account-deletion-requests") {
            AccountDeletionRequestsDestination(sessionViewModel, navController)
        }
        // This is the only destination that gets the moderation client, and it does not receive
        // the session.
        navHost.composable(route = "one-moderation") {
            OneModerationDestination(moderationStore, navController)
        }
        navHost.composable(route = "proposal/{proposalId}") { backStackEntry ->
            ProposalDestination(sessionViewModel, proposalStore, navController, backStackEntry)
        }
        // Reports share proposalStore with the proposal route but receive no session.
        navHost.composable(route = "report/{reportId}") { backStackEntry ->
            ReportDestination(proposalStore, navController, backStackEntry)
        }
        // postKey is the same captured string for every post opened. Only postId varies, coming
        // from the path.
        navHost.composable(route = "one/post/{postId}") { backStackEntry ->
            PostDestination(sessionViewModel, postStore, postKey, navController, backStackEntry)
        }
        navHost.composable(route = "poll/{pollId}") { backStackEntry ->
            PollDestination(sessionViewModel, navController, backStackEntry)
        }
        // This route receives the widest set of dependencies, the membership, leadership, finance
        // and petty-cash stores, because a single route serves items of any solution. For example,
        // "module-item/department_fund_withdrawals/42" sets solution and id.
        navHost.composable(route = "module-item/{solution}/{id}") { backStackEntry ->
            ModuleItemDestination(
                sessionViewModel,
                proposalStore,
                navController,
                records,
                legacySelectedTab,
                archive,
                library,
                catalog,
                registry,
                backStackEntry
            )
        }
        // Settings gets only the session and the controller.
        navHost.composable(route = "settings") {
            SettingsDestination(sessionViewModel, navController)
        }
    }

}
