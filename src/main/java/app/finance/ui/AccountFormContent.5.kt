/*
 * Renders the finance and ministry area as either a pushed detail screen or a top-level tab
 * screen. AccountFormContent receives its view models, navigation state and tab key as untyped
 * constructor values and casts them when renderContent runs. A non-null current route picks one
 * detail screen, whose callbacks push new route objects onto the shared back stack list or pop its
 * last entry to go back. With no current route, the tab key string picks a tab screen instead. Its
 * callbacks either push routes onto the same stack or write a new tab name into selectedTab.
 */
package app.finance.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.attendance2.AttendanceViewModel
import app.finance.api.FinanceApi
import app.finance.claims.ClaimsListScreen
import app.finance.claims.listScreen
import app.finance.screens.MemberDetailScreen
import app.finance.screens.PettyCashDetailScreen
import app.finance.screens.showUnitEditor
import app.finance.viewmodel.PettyCashViewModel
import app.management2.LeadershipViewModel
import app.management.ui.MeetingDetailScreen
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import app.ui.AttendanceScreen
import app.ui.member.AttendanceSessionDetailScreen
import app.ui.member.AttendanceSessionsScreen
import app.ui.member.renderMembershipProfile
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import ministry.ui.ApprovalRoute
import ministry.ui.AttendanceSession
import ministry.ui.AttendanceWorkspace
import ministry.ui.CellGroup
import ministry.ui.Department
import ministry.ui.DepartmentClaims
import ministry.ui.DepartmentFundClaim
import ministry.ui.DepartmentRoute
import ministry.ui.DepartmentsScreen
import ministry.ui.DisposalPermissionsSerializer
import ministry.ui.EventRoster
import ministry.ui.EventRosterScreen
import ministry.ui.EventSummary
import app.finance.ui2.GivingStatusResponse
import ministry.ui.KDepartmentScreen
import ministry.ui.MeetingKey
import ministry.ui.MemberKey
import ministry.ui.MinistryContent
import ministry.ui.MinistryDetailSection
import ministry.ui.MinistryEventsScreen
import ministry.ui.MinistryOverview
import ministry.ui.MinistryOverviewTab
import ministry.ui.PettyCashRequestKey
import ministry.ui.Proposal
import ministry.ui.ProposalDetailView
import ministry.ui.Report
import ministry.ui.ReportDetailScreen
import ministry.ui.RequestDepartmentFund
import ministry.ui.RosterRoute
import app.finance.api.SnapshotCache
import ministry.ui.UnitScreen
import ministry.ui.eventScreen
import ministry.ui.ministryOverview

/**
 * Holds every dependency for rendering; only financeApi, apiClient and selectedTab are typed, so
 * each other argument must already be the type renderContent casts it to. The casts of
 * amountInput, backupUriState and attendanceViewModel sit inside single branches, so a wrong value
 * there throws ClassCastException only when that route is shown, while the four casts at the top
 * of renderContent run on every call.
 */
class AccountFormContent(
    private val callbacks: Any,
    private val balanceReturnText: Any,
    private val financeApi: FinanceApi,
    private val apiClient: APIClient,
    private val departmentIdState: Any,
    private val selectedTab: MutableState<String>,
    private val attendanceViewModel: Any,
    private val activityDetailsState: Any,
    private val accountNumberInput: Any,
    private val amountInput: Any,
    private val backupUriState: Any,
) {

    /**
     * Draws at most one screen per composition: a detail screen when the current route is set,
     * otherwise a tab screen. The suppression covers the generic cast of the back stack, whose
     * element type Kotlin cannot check at runtime.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun renderContent() {
        // Plain as-casts: if callbacks is not a SessionViewModel this throws ClassCastException
        // before anything is drawn. The session view model supplies the admin flag for department
        // screens and the current member for proposals and the home tab.
        val sessionViewModel = callbacks as SessionViewModel
        // Most branches below share this one instance, so the ministry screens all read from and
        // act on the same MinistryViewModel.
        val ministryViewModel = balanceReturnText as MinistryViewModel
        // The cast checks only that this is a SnapshotStateList; the DepartmentRoute element type
        // is erased, so a foreign element would only fail when read. Every navigation lambda
        // mutates this one list: add pushes a route, and removeLastOrNull pops one, returning null
        // instead of throwing on an empty list, so a repeated back action at the root does
        // nothing.
        val backStack = activityDetailsState as SnapshotStateList<DepartmentRoute>
        // The nullable cast lets null through, which selects the tab branch; a non-null value that
        // is not a DepartmentRoute throws. The route shown comes from departmentIdState as passed
        // in, while the back stack is only written in this method, never read.
        val currentRoute = departmentIdState as DepartmentRoute?

        if (currentRoute != null) {
            // Each branch hands the route's own fields to its screen and wires outbound actions to
            // push a matching route type; for example, a Department screen opening claims pushes
            // DepartmentClaims(unitId, unitName), which lands in the DepartmentClaims branch once
            // it becomes the current route. Several distinct actions push the same type, such as
            // add, edit and view event all pushing EventSummary. A route type with no branch draws
            // nothing, since this when is a statement without else.
            when (currentRoute) {
                is Department -> KDepartmentScreen(
                    unitId = currentRoute.unitId,
                    unitName = currentRoute.unitName,
                    ministryViewModel = ministryViewModel,
                    onAddMinistryEvent = { eventId, title -> backStack.add(EventSummary(eventId, title)) },
                    onEditMinistryEvent = { eventId, title -> backStack.add(EventSummary(eventId, title)) },
                    onViewMinistryEvent = { eventId, title -> backStack.add(EventSummary(eventId, title)) },
                    onNavigateToDepartmentDetail = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateToApproveProposal = { proposalId, title -> backStack.add(Proposal(proposalId, title)) },
                    onNavigateToReport = { reportId, title -> backStack.add(Report(reportId, title)) },
                    onNavigateToClaims = { unitId, unitName -> backStack.add(DepartmentClaims(unitId, unitName)) },
                    onNavigateToFundClaim = { unitId, unitName -> backStack.add(DepartmentFundClaim(unitId, unitName)) },
                    onNavigateToFundRequest = { unitId, unitName -> backStack.add(RequestDepartmentFund(unitId, unitName)) },
                    onNavigateToMessageDetail = { memberId -> backStack.add(MemberKey(memberId)) },
                    canViewClaims = { unitId -> financeApi.canViewClaims(unitId) },
                    apiClient = apiClient,
                    department = currentRoute.department,
                    isAdmin = sessionViewModel.isSuperAdmin(),
                    onBack = { backStack.removeLastOrNull() }
                )
                is PettyCashRequestKey -> {
                    val id = currentRoute.requestId
                    // remember(id) keeps one PettyCashViewModel across recompositions while the
                    // request id stays the same and builds a fresh one when it changes; for
                    // example, moving from PettyCashRequestKey(5) to PettyCashRequestKey(7) drops
                    // the first model, while recomposing on 5 reuses it.
                    val pv = remember(id) { PettyCashViewModel(financeApi) }
                    // Reached from the fund claim editor, whose onNavigateToNewUnit pushes
                    // PettyCashRequestKey with the new request id; back pops that entry off the
                    // stack.
                    PettyCashDetailScreen(
                        viewModel = pv,
                        requestId = id,
                        onBack = { backStack.removeLastOrNull() }
                    )
                }
                is DepartmentClaims -> ClaimsListScreen(
                    apiClient = financeApi,
                    unitId = currentRoute.unitId,
                    unitName = currentRoute.unitName,
                    onBack = { backStack.removeLastOrNull() }
                )
                is DepartmentFundClaim -> showUnitEditor(
                    apiClient = financeApi,
                    unitId = currentRoute.unitId,
                    unitType = currentRoute.unitName,
                    onNavigateBack = { backStack.removeLastOrNull() },
                    onNavigateToNewUnit = { requestId -> backStack.add(PettyCashRequestKey(requestId)) }
                )
                is RequestDepartmentFund -> listScreen(
                    financeApi,
                    false,
                    unitId = currentRoute.unitId,
                    unitName = currentRoute.unitName,
                    onBackClick = { backStack.removeLastOrNull() }
                )
                is CellGroup -> UnitScreen(
                    unitId = currentRoute.unitId,
                    unitName = currentRoute.unitName,
                    ministryViewModel = ministryViewModel,
                    onNavigateToAddUnit = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateToEditUnit = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateToUnitDetail = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateToScheduleActivity = { eventId, title -> backStack.add(EventSummary(eventId, title)) },
                    onNavigateToUnitPage = { unitId, unitName -> backStack.add(DepartmentClaims(unitId, unitName)) },
                    onNavigateBack = { backStack.removeLastOrNull() }
                )
                is MemberKey -> MemberDetailScreen(
                    memberId = currentRoute.memberId,
                    viewModel = amountInput as MembershipViewModel,
                    onNavigateBack = { backStack.removeLastOrNull() }
                )
                is EventSummary -> eventScreen(
                    eventId = currentRoute.eventId,
                    eventType = currentRoute.title,
                    ministryViewModel = ministryViewModel,
                    apiClient = apiClient,
                    onBack = { backStack.removeLastOrNull() },
                    onNavigateToRoster = { eventId, title, departmentId ->
                        backStack.add(EventRoster(eventId, title, departmentId))
                    },
                    onNavigateToReport = { reportId, title -> backStack.add(Report(reportId, title)) },
                    onNavigateToAttendance = { eventId -> backStack.add(AttendanceWorkspace(eventId)) }
                )
                is AttendanceWorkspace -> AttendanceScreen(
                    apiClient = apiClient,
                    ministryId = currentRoute.eventId,
                    onBack = { backStack.removeLastOrNull() }
                )
                is EventRoster -> EventRosterScreen(
                    eventId = currentRoute.eventId,
                    eventType = currentRoute.eventTitle,
                    department = currentRoute.departmentId,
                    ministryViewModel = ministryViewModel,
                    onBack = { backStack.removeLastOrNull() }
                )
                is Proposal -> {
                    // collectAsState subscribes to the member flow while this branch stays
                    // composed and recomposes on each emission; when the flow holds no member, the
                    // memberId passed below is null.
                    val member: Member? = sessionViewModel.currentMemberFlow.collectAsState().value
                    ProposalDetailView(
                        proposalId = currentRoute.proposalId,
                        title = currentRoute.title,
                        viewModel = ministryViewModel,
                        memberId = member?.id,
                        onBack = { backStack.removeLastOrNull() }
                    )
                }
                is Report -> ReportDetailScreen(
                    reportId = currentRoute.reportId,
                    title = currentRoute.title,
                    viewModel = ministryViewModel,
                    onBack = { backStack.removeLastOrNull() }
                )
                is MeetingKey -> MeetingDetailScreen(
                    viewModel = backupUriState as LeadershipViewModel,
                    meetingId = currentRoute.meetingId,
                    onNavigateBack = { backStack.removeLastOrNull() }
                )
                is MinistryOverviewTab -> ministryOverview(
                    ministryViewModel = ministryViewModel,
                    onNavigateToMinistry = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateBack = { backStack.removeLastOrNull() }
                )
                is GivingStatusResponse -> ApprovalRoute(
                    viewModel = ministryViewModel,
                    onBack = { backStack.removeLastOrNull() }
                )
                is SnapshotCache -> MinistryDetailSection(
                    viewModel = ministryViewModel,
                    onNavigateToEditMinistry = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateToEventDetail = { eventId, title -> backStack.add(EventSummary(eventId, title)) },
                    onNavigateToAttendanceFull = { eventId, _ -> backStack.add(AttendanceWorkspace(eventId)) },
                    onNavigateToAddMinistry = { backStack.add(MinistryOverviewTab) },
                    onNavigateBack = { backStack.removeLastOrNull() }
                )
                is DisposalPermissionsSerializer -> AttendanceSessionsScreen(
                    viewModel = attendanceViewModel as AttendanceViewModel,
                    onAddEvent = { sessionId -> backStack.add(AttendanceSession(sessionId)) }
                )
                is AttendanceSession -> AttendanceSessionDetailScreen(
                    sessionId = currentRoute.sessionId,
                    viewModel = attendanceViewModel as AttendanceViewModel,
                    onBack = { backStack.removeLastOrNull() }
                )
            }
        } else {
            // Tab mode: the key comes from accountNumberInput, which must be a String or the cast
            // throws, and a key matching no branch, such as "settings", draws nothing. The home
            // tab switches tabs by writing selectedTab.value, while its other actions push detail
            // routes onto the back stack. The home branch also collects the member flow to pass
            // the current member's id, or null when there is none.
            when (accountNumberInput as String) {
                "profile" -> renderMembershipProfile(
                    viewModel = sessionViewModel
                )
                "ministries" -> MinistryOverview(
                    viewModel = ministryViewModel,
                    onNavigateToMinistry = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateToClaims = { unitId, unitName -> backStack.add(DepartmentClaims(unitId, unitName)) },
                    onNavigateToCreateMinistry = { backStack.add(SnapshotCache) },
                    onViewAllMinistries = { backStack.add(MinistryOverviewTab) }
                )
                "home" -> MinistryContent(
                    ministryViewModel = ministryViewModel,
                    onNavigateToMinistryOverview = { selectedTab.value = "ministries" },
                    onNavigateToMinistryDetail = { selectedTab.value = "departments" },
                    onNavigateToTeamMinistryDetail = { selectedTab.value = "teams" },
                    onNavigateToActivities = { selectedTab.value = "activities" },
                    onNavigateToReports = { backStack.add(GivingStatusResponse) },
                    onNavigateToApprovals = { backStack.add(SnapshotCache) },
                    onNavigateToAttendance = { backStack.add(DisposalPermissionsSerializer) },
                    onNavigateToRsvpDetail = { eventId, title -> backStack.add(EventSummary(eventId, title)) },
                    onNavigateToSupportCreation = { unitId, unitName ->
                        backStack.add(RequestDepartmentFund(unitId, unitName))
                    },
                    memberId = sessionViewModel.currentMemberFlow.collectAsState().value?.id,
                    apiClient = apiClient
                )
                "teams" -> RosterRoute(
                    viewModel = ministryViewModel,
                    onNavigateToTeam = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) },
                    onNavigateBack = { backStack.removeLastOrNull() }
                )
                "departments" -> DepartmentsScreen(
                    viewModel = ministryViewModel,
                    onNavigateToDepartment = { unitId, unitName -> backStack.add(CellGroup(unitId, unitName)) }
                )
                "activities" -> MinistryEventsScreen(
                    viewModel = ministryViewModel,
                    onNavigateToEvent = { eventId, title -> backStack.add(EventSummary(eventId, title)) }
                )
            }
        }
    }
}
