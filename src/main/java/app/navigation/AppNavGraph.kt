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
import app.management.ui.AssignStateAction
import app.management.ui.SubmitMajlisLink
import app.management.ui.launchActionDefault
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.ministry.model.ApPlanText
import com.melvaza.churchos.network.APIClient
import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope
import ministry.ui.UpdateDepartmentAbm
import ministry.ui.launchUnlessDone

// Three callbacks sharing one class: the navigation graph builder (branch 0),
// the decision action (branch 1) and the plan text update (branch 2).
// The stored values mean different things depending on the branch.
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
     * This is branch 0, the graph builder. Each argument lands in a storage slot that invoke casts
     * back by position, for example navController → target, selectedTab → host, tabList → source
     * and postKey → key. If arguments here are reordered without matching the casts in invoke, the
     * first call throws ClassCastException or two same-typed states are silently swapped.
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
     * This is branch 2, the plan text update, even though it is declared before branch 1. The
     * mapping is apiClient → service, primaryActionJson → target, isSubmitting → firstState, scope
     * → host and activeCycleId → key. The six states from approved onward fill component, records,
     * archive, library, catalog and registry in order. invoke relies on this mapping.
     */
    constructor(
        scope: CoroutineScope,
        apiClient: APIClient,
        activeCycleId: String,
        primaryActionJson: String,
        bjActionId: String,
        activeCycleStatus: String,
        reviewerAccess: String,
        isSubmitting: MutableState<*>,
        errorMessage: MutableState<*>,
        infoMessage: MutableState<*>,
        saving: MutableState<*>,
        approved: MutableState<*>,
        summaryOpen: MutableState<*>,
        closeConfirmOpen: MutableState<*>,
        manageBudgetOpen: MutableState<*>,
        printDialogOpen: MutableState<*>,
        archiveDialogOpen: MutableState<*>
    ) : this(
        2,
        apiClient,
        primaryActionJson,
        isSubmitting,
        scope,
        bjActionId,
        errorMessage,
        saving,
        infoMessage,
        activeCycleStatus,
        reviewerAccess,
        approved,
        activeCycleId,
        summaryOpen,
        closeConfirmOpen,
        manageBudgetOpen,
        printDialogOpen,
        archiveDialogOpen
    )

    /**
     * This is branch 1, the decision action. The mapping is decisionDialogOpen → firstState,
     * budget → target, onCompleted → source, decisionType → auxiliary and rawReason → key. saving,
     * activeCycle and approved take resource, model and component. The three constructors share
     * one slot list, so a slot such as key holds postKey, activeCycleId or rawReason depending on
     * the branch.
     */
    constructor(
        decisionDialogOpen: MutableState<*>,
        apiClient: APIClient,
        budget: BjMasterBudget,
        coroutineScope: CoroutineScope,
        rawReason: String,
        decisionType: String,
        onCompleted: () -> Unit,
        errorMessage: MutableState<*>,
        infoMessage: MutableState<*>,
        saving: MutableState<*>,
        activeCycle: BjCycle,
        approved: MutableState<*>,
        allocationDialogOpen: MutableState<*>,
        archiveDialogOpen: MutableState<*>,
        proposalDialogOpen: MutableState<*>,
        printDialogOpen: MutableState<*>,
        closeSnapshot: MutableState<*>
    ) : this(
        1,
        apiClient,
        budget,
        decisionDialogOpen,
        coroutineScope,
        onCompleted,
        errorMessage,
        decisionType,
        infoMessage,
        saving,
        activeCycle,
        approved,
        rawReason,
        allocationDialogOpen,
        archiveDialogOpen,
        proposalDialogOpen,
        printDialogOpen,
        closeSnapshot
    )

    /**
     * Casts to MutableState<Boolean> or () -> Unit are unchecked because type arguments are
     * erased. They never fail here, and a mismatch shows up only when the value is used. Plain
     * casts such as `as NavController` throw ClassCastException immediately.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // p1 carries the per-call argument: a NavGraphBuilder, a decision id or an ApPlanText,
        // depending on the branch. Any branch other than 0 and 1 runs the plan text update.
        when (branch) {
            0 -> {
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
                    p1 as NavGraphBuilder
                )
            }
            1 -> {
                onDecision(
                    firstState as MutableState<Boolean>,
                    target as BjMasterBudget,
                    service as APIClient,
                    host as CoroutineScope,
                    key,
                    auxiliary as String,
                    source as () -> Unit,
                    secondState,
                    thirdState,
                    resource as MutableState<*>,
                    model as BjCycle,
                    component as MutableState<*>,
                    records as MutableState<*>,
                    archive as MutableState<*>,
                    library as MutableState<*>,
                    catalog as MutableState<*>,
                    registry as MutableState<*>,
                    p1 as String
                )
            }
            else -> {
                onPlanTextSubmitted(
                    host as CoroutineScope,
                    secondState,
                    thirdState,
                    auxiliary as MutableState<*>,
                    firstState,
                    source as String,
                    resource as String,
                    service as APIClient,
                    model as String,
                    component as MutableState<*>,
                    records as MutableState<*>,
                    archive as MutableState<*>,
                    library as MutableState<*>,
                    catalog as MutableState<*>,
                    registry as MutableState<*>,
                    key,
                    target as String,
                    p1 as ApPlanText
                )
            }
        }
    }

    /**
     * The route patterns here must match the strings built in RouteNavigator. For example,
     * "solution/$id" reaches "solution/{solutionId}" and
     * "module-item/department_fund_withdrawals/$id" reaches "module-item/{solution}/{id}".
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
        navHost.composable(route = Screen.Home.route) {
            HomeDestination(sessionViewModel, navController, sidebarExpanded, selectedTab, tabList, postComposerOpen)
        }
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
        navHost.composable(route = "notifications") {
            NotificationsDestination(sessionViewModel, navController, tabList, selectedTab)
        }
        navHost.composable(route = "my-approvals") {
            MyApprovalsDestination(sessionViewModel, navController, tabList, selectedTab, legacySelectedTab)
        }
        navHost.composable(route = "solution/{solutionId}") { backStackEntry ->
            SolutionDestination(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag, backStackEntry)
        }
        // This is kept apart from "solution/{solutionId}" by segment count, so
        // "solution/ministry/section/x" lands here with solutionId = ministry.
        navHost.composable(route = "solution/{solutionId}/section/{section}") { backStackEntry ->
            SolutionSectionDestination(sessionViewModel, navController, tabList, selectedTab, pendingFeedHashtag, backStackEntry)
        }
        navHost.composable(route = "account-deletion") {
            AccountDeletionDestination(sessionViewModel, navController)
        }
        navHost.composable(route = "account-deletion-requests") {
            AccountDeletionRequestsDestination(sessionViewModel, navController)
        }
        navHost.composable(route = "one-moderation") {
            OneModerationDestination(moderationStore, navController)
        }
        navHost.composable(route = "proposal/{proposalId}") { backStackEntry ->
            ProposalDestination(sessionViewModel, proposalStore, navController, backStackEntry)
        }
        navHost.composable(route = "report/{reportId}") { backStackEntry ->
            ReportDestination(proposalStore, navController, backStackEntry)
        }
        navHost.composable(route = "one/post/{postId}") { backStackEntry ->
            PostDestination(sessionViewModel, postStore, postKey, navController, backStackEntry)
        }
        navHost.composable(route = "poll/{pollId}") { backStackEntry ->
            PollDestination(sessionViewModel, navController, backStackEntry)
        }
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
        navHost.composable(route = "settings") {
            SettingsDestination(sessionViewModel, navController)
        }
    }

    private fun onDecision(
        decisionDialogOpen: MutableState<Boolean>,
        budget: BjMasterBudget,
        apiClient: APIClient,
        coroutineScope: CoroutineScope,
        rawReason: String,
        decisionType: String,
        onCompleted: () -> Unit,
        errorMessage: MutableState<*>,
        infoMessage: MutableState<*>,
        saving: MutableState<*>,
        activeCycle: BjCycle,
        approved: MutableState<*>,
        allocationDialogOpen: MutableState<*>,
        archiveDialogOpen: MutableState<*>,
        proposalDialogOpen: MutableState<*>,
        printDialogOpen: MutableState<*>,
        closeSnapshot: MutableState<*>,
        decisionId: String
    ) {
        // The dialog is closed before the payload is built and the action launched, so it is
        // already closed whatever launchActionDefault does afterwards.
        decisionDialogOpen.value = false
        // The payload is bound to the decision id passed to this call, so each invocation submits
        // its own id.
        val payload = SubmitMajlisLink(apiClient, budget, decisionId)
        launchActionDefault(
            coroutineScope,
            rawReason,
            decisionType,
            onCompleted,
            errorMessage,
            infoMessage,
            saving,
            apiClient,
            activeCycle,
            approved,
            allocationDialogOpen,
            archiveDialogOpen,
            proposalDialogOpen,
            printDialogOpen,
            closeSnapshot,
            payload
        )
    }

    private fun onPlanTextSubmitted(
        scope: CoroutineScope,
        errorMessage: MutableState<*>,
        infoMessage: MutableState<*>,
        saving: MutableState<*>,
        isSubmitting: MutableState<*>,
        bjActionId: String,
        activeCycleStatus: String,
        apiClient: APIClient,
        reviewerAccess: String,
        approved: MutableState<*>,
        summaryOpen: MutableState<*>,
        closeConfirmOpen: MutableState<*>,
        manageBudgetOpen: MutableState<*>,
        printDialogOpen: MutableState<*>,
        archiveDialogOpen: MutableState<*>,
        activeCycleId: String,
        primaryActionJson: String,
        update: ApPlanText
    ) {
        // The request carries activeCycleId and the submitted text. launchUnlessDone receives it
        // together with the completion built from primaryActionJson and isSubmitting.
        val request = UpdateDepartmentAbm(apiClient, activeCycleId, update)
        val completion = AssignStateAction(primaryActionJson, isSubmitting, 4)
        launchUnlessDone(
            scope,
            errorMessage,
            infoMessage,
            saving,
            isSubmitting,
            bjActionId,
            activeCycleStatus,
            apiClient,
            reviewerAccess,
            approved,
            summaryOpen,
            closeConfirmOpen,
            manageBudgetOpen,
            printDialogOpen,
            archiveDialogOpen,
            request,
            completion
        )
    }

}
