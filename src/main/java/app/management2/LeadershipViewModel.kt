/*
 * Holds the state behind the leadership, governance, meeting, AGM and member-management screens as
 * StateFlows, and starts the requests that fill and change it. Fire-and-forget entry points launch
 * a coroutine in viewModelScope and hand the work to package-level functions or task classes,
 * several of which receive this ViewModel itself; screens learn the outcome from flows or from an
 * onResult callback. Most suspend functions that call the repository directly return null on
 * success and error text otherwise. createAgm returns the created record instead, and
 * fetchMemberResetLink returns a pair. After a successful change, these suspend functions reload
 * the affected list in its own coroutine, so their result never waits on that reload.
 */
package app.management2

import app.management.ManagementApi
import com.melvaza.churchos.management.model.AgmCreatePayload
import com.melvaza.churchos.management.model.AgmCreateResponse
import com.melvaza.churchos.management.model.CreateMemberAccountPayload
import com.melvaza.churchos.management.model.LeadershipDevelopmentResponse
import com.melvaza.churchos.management.model.LeadershipMentorshipResponse
import com.melvaza.churchos.management.model.LeadershipReviewsResponse
import com.melvaza.churchos.management.model.LeadershipSuccessionResponse
import com.melvaza.churchos.management.model.LeadershipTasksResponse
import com.melvaza.churchos.management.model.PermissionRegistry
import com.melvaza.churchos.management.model.UpdateOrgUnitPayload
import com.melvaza.churchos.management.model.AgmListResponse
import com.melvaza.churchos.management.model.AgmRecord
import com.melvaza.churchos.management.model.AnnouncementRow
import com.melvaza.churchos.management.model.ApproverPersonItem
import com.melvaza.churchos.management.model.ChurchInviteResponse
import com.melvaza.churchos.management.model.EffectiveAccessPreview
import com.melvaza.churchos.management.model.EligibleDepartmentLead
import com.melvaza.churchos.management.model.GovernanceApprovalItem
import com.melvaza.churchos.management.model.GovernanceBoardResponse
import com.melvaza.churchos.management.model.GovernanceDocument
import com.melvaza.churchos.management.model.GovernanceDocumentDetailResponse
import com.melvaza.churchos.management.model.GovernanceRenewalOversightResponse
import com.melvaza.churchos.management.model.JoinRequestRow
import com.melvaza.churchos.management.model.LeadershipAttendanceReportDetailResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportListItem
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse
import com.melvaza.churchos.management.model.LeadershipLeader
import com.melvaza.churchos.management.model.LeadershipOverviewResponse
import com.melvaza.churchos.management.model.ManagementMemberRow
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.management.model.Meeting
import com.melvaza.churchos.management.model.MeetingDetailResponse
import com.melvaza.churchos.management.model.OrgUnitDetailResponse
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.management.model.PendingApprovalItem
import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.management.model.PositionMember
import com.melvaza.churchos.management.model.PositionOptionItem
import com.melvaza.churchos.management.model.TreasurerDelegationRecord
import com.melvaza.churchos.management.model.WorkflowStepItem
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.management2.loadPositionMembers as loadPositionMembersTask
import app.management2.loadPositions as loadPositionsTask
import app.management2.reorderWorkflowStep as reorderWorkflowStepTask
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * Every request made directly in this class goes through repository. Coroutines launched in
 * viewModelScope are cancelled when the ViewModel is cleared, so a load still running at that
 * point never writes its result.
 */
class LeadershipViewModel(val repository: ManagementApi) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    /**
     * This is exposed as the mutable flow itself, like positions, development and the other fields
     * typed MutableStateFlow, so any holder can write it. Fields exposed through asStateFlow() are
     * read-only views, and their private backing flows are written only inside this class.
     */
    val isLoading: MutableStateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _positions = MutableStateFlow<List<PositionItem>>(emptyList())
    val positions: MutableStateFlow<List<PositionItem>> = _positions

    private val _selectedPosition = MutableStateFlow<Any?>(null)
    val selectedPosition: StateFlow<Any?> = _selectedPosition.asStateFlow()

    private val _positionMembers = MutableStateFlow<List<Any>>(emptyList())
    val positionMembers: StateFlow<List<Any>> = _positionMembers.asStateFlow()

    /**
     * This starts as a default-constructed response rather than null, so observers always get an
     * object. Mentorship, reviews, succession, tasks and permissionRegistry start the same way.
     */
    private val _development = MutableStateFlow(LeadershipDevelopmentResponse())
    val development: MutableStateFlow<LeadershipDevelopmentResponse> = _development

    private val _mentorship = MutableStateFlow(LeadershipMentorshipResponse())
    val mentorship: MutableStateFlow<LeadershipMentorshipResponse> = _mentorship

    private val _reviews = MutableStateFlow(LeadershipReviewsResponse())
    val reviews: MutableStateFlow<LeadershipReviewsResponse> = _reviews

    private val _succession = MutableStateFlow(LeadershipSuccessionResponse())
    val succession: MutableStateFlow<LeadershipSuccessionResponse> = _succession

    private val _tasks = MutableStateFlow(LeadershipTasksResponse())
    val tasks: MutableStateFlow<LeadershipTasksResponse> = _tasks

    private val _workflowSteps = MutableStateFlow<List<WorkflowStepItem>>(emptyList())
    val workflowSteps: MutableStateFlow<List<WorkflowStepItem>> = _workflowSteps

    private val _isWorkflowLoading = MutableStateFlow(false)
    val isWorkflowLoading: MutableStateFlow<Boolean> = _isWorkflowLoading

    private val _workflowError = MutableStateFlow<String?>(null)
    val workflowError: MutableStateFlow<String?> = _workflowError

    private val _workflowStatus = MutableStateFlow<Any?>(null)
    val workflowStatus: StateFlow<Any?> = _workflowStatus.asStateFlow()

    private val _isOrgUnitLoading = MutableStateFlow(false)
    val isOrgUnitLoading: StateFlow<Boolean> = _isOrgUnitLoading.asStateFlow()

    private val _orgUnit = MutableStateFlow<Any?>(null)
    val orgUnit: StateFlow<Any?> = _orgUnit.asStateFlow()

    private val _orgUnitError = MutableStateFlow<String?>(null)
    val orgUnitError: StateFlow<String?> = _orgUnitError.asStateFlow()

    private val _isUploading = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()

    private val _isUpdatingOrgUnit = MutableStateFlow(false)
    val isUpdatingOrgUnit: StateFlow<Boolean> = _isUpdatingOrgUnit.asStateFlow()

    private val _uploadError = MutableStateFlow<String?>(null)
    val uploadError: StateFlow<String?> = _uploadError.asStateFlow()

    private val _documents = MutableStateFlow<List<Any>>(emptyList())
    val documents: StateFlow<List<Any>> = _documents.asStateFlow()

    private val _documentVersions = MutableStateFlow<List<Any>>(emptyList())
    val documentVersions: StateFlow<List<Any>> = _documentVersions.asStateFlow()

    private val _isMemberUpdating = MutableStateFlow(false)
    val isMemberUpdating: StateFlow<Boolean> = _isMemberUpdating.asStateFlow()

    private val _isSectionSaving = MutableStateFlow(false)
    val isSectionSaving: StateFlow<Boolean> = _isSectionSaving.asStateFlow()

    private val _memberUpdateError = MutableStateFlow<String?>(null)
    val memberUpdateError: StateFlow<String?> = _memberUpdateError.asStateFlow()

    private val _isDraftLoading = MutableStateFlow(false)
    val isDraftLoading: StateFlow<Boolean> = _isDraftLoading.asStateFlow()

    private val _isDraftSaving = MutableStateFlow(false)
    val isDraftSaving: MutableStateFlow<Boolean> = _isDraftSaving

    private val _draftError = MutableStateFlow<String?>(null)
    val draftError: StateFlow<String?> = _draftError.asStateFlow()

    private val _draftSections = MutableStateFlow<List<Any>>(emptyList())
    val draftSections: StateFlow<List<Any>> = _draftSections.asStateFlow()

    private val _meetings = MutableStateFlow<List<Meeting>>(emptyList())
    val meetings: MutableStateFlow<List<Meeting>> = _meetings

    private val _selectedMeeting = MutableStateFlow<Any?>(null)
    val selectedMeeting: StateFlow<Any?> = _selectedMeeting.asStateFlow()

    private val _minutes = MutableStateFlow<Any?>(null)
    val minutes: StateFlow<Any?> = _minutes.asStateFlow()

    private val _minutesError = MutableStateFlow<String?>(null)
    val minutesError: MutableStateFlow<String?> = _minutesError

    private val _motions = MutableStateFlow<List<Any>>(emptyList())
    val motions: StateFlow<List<Any>> = _motions.asStateFlow()

    private val _isMinutesApproving = MutableStateFlow(false)
    val isMinutesApproving: StateFlow<Boolean> = _isMinutesApproving.asStateFlow()

    private val _isAgmLoading = MutableStateFlow(false)
    val isAgmLoading: StateFlow<Boolean> = _isAgmLoading.asStateFlow()

    /**
     * createAgm sets this when a create fails and clears it at the start of each create, so it
     * describes only the latest attempt. It holds a ManagementErrorState with a message and a
     * code, where most error flows here hold plain text.
     */
    private val _agmCreateError = MutableStateFlow<ManagementErrorState?>(null)
    val agmCreateError: StateFlow<ManagementErrorState?> = _agmCreateError.asStateFlow()

    /**
     * This is true from the start of createAgm's request until the repository answers, whatever
     * the outcome.
     */
    private val _isAgmCreating = MutableStateFlow(false)
    val isAgmCreating: StateFlow<Boolean> = _isAgmCreating.asStateFlow()

    private val _agms = MutableStateFlow<List<Any>>(emptyList())
    val agms: StateFlow<List<Any>> = _agms.asStateFlow()

    private val _isPermissionsLoading = MutableStateFlow(false)
    val isPermissionsLoading: StateFlow<Boolean> = _isPermissionsLoading.asStateFlow()

    private val _permissionsError = MutableStateFlow<String?>(null)
    val permissionsError: StateFlow<String?> = _permissionsError.asStateFlow()

    private val _permissionRegistry = MutableStateFlow(PermissionRegistry())
    val permissionRegistry: MutableStateFlow<PermissionRegistry> = _permissionRegistry

    private val _isPermissionSaving = MutableStateFlow(false)
    val isPermissionSaving: StateFlow<Boolean> = _isPermissionSaving.asStateFlow()

    private val _roles = MutableStateFlow<List<Any>>(emptyList())
    val roles: StateFlow<List<Any>> = _roles.asStateFlow()

    private val _selectedRole = MutableStateFlow<Any?>(null)
    val selectedRole: StateFlow<Any?> = _selectedRole.asStateFlow()

    private val _rolePermissions = MutableStateFlow<List<Any>>(emptyList())
    val rolePermissions: StateFlow<List<Any>> = _rolePermissions.asStateFlow()

    private val _isRequestsLoading = MutableStateFlow(false)
    val isRequestsLoading: StateFlow<Boolean> = _isRequestsLoading.asStateFlow()

    private val _requestsError = MutableStateFlow<String?>(null)
    val requestsError: StateFlow<String?> = _requestsError.asStateFlow()

    private val _requestResult = MutableStateFlow<Any?>(null)
    val requestResult: StateFlow<Any?> = _requestResult.asStateFlow()

    private val _isMemberAccountsLoading = MutableStateFlow(false)
    val isMemberAccountsLoading: StateFlow<Boolean> = _isMemberAccountsLoading.asStateFlow()

    private val _memberAccountsError = MutableStateFlow<String?>(null)
    val memberAccountsError: StateFlow<String?> = _memberAccountsError.asStateFlow()

    private val _memberAccounts = MutableStateFlow<List<Any>>(emptyList())
    val memberAccounts: StateFlow<List<Any>> = _memberAccounts.asStateFlow()

    private val _pendingRequests = MutableStateFlow<List<Any>>(emptyList())
    val pendingRequests: StateFlow<List<Any>> = _pendingRequests.asStateFlow()

    /**
     * Index of the shown tab, starting at 0; only selectTab writes it.
     */
    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()

    private val _mentors = MutableStateFlow<List<Any>>(emptyList())
    val mentors: StateFlow<List<Any>> = _mentors.asStateFlow()

    private val _mentorshipError = MutableStateFlow<String?>(null)
    val mentorshipError: StateFlow<String?> = _mentorshipError.asStateFlow()

    private val _isMentorshipSaving = MutableStateFlow(false)
    val isMentorshipSaving: StateFlow<Boolean> = _isMentorshipSaving.asStateFlow()

    private val _reviewError = MutableStateFlow<String?>(null)
    val reviewError: StateFlow<String?> = _reviewError.asStateFlow()

    private val _isReviewSaving = MutableStateFlow(false)
    val isReviewSaving: StateFlow<Boolean> = _isReviewSaving.asStateFlow()

    private val _reviewCycles = MutableStateFlow<List<Any>>(emptyList())
    val reviewCycles: StateFlow<List<Any>> = _reviewCycles.asStateFlow()

    private val _isSuccessionSaving = MutableStateFlow(false)
    val isSuccessionSaving: StateFlow<Boolean> = _isSuccessionSaving.asStateFlow()

    private val _successionCandidates = MutableStateFlow<List<Any>>(emptyList())
    val successionCandidates: StateFlow<List<Any>> = _successionCandidates.asStateFlow()

    private val _canPromoteAdmins = MutableStateFlow(false)
    val canPromoteAdmins: MutableStateFlow<Boolean> = _canPromoteAdmins

    private val _isTaskCompleting = MutableStateFlow(false)
    val isTaskCompleting: StateFlow<Boolean> = _isTaskCompleting.asStateFlow()

    private val _canManageMembers = MutableStateFlow(false)
    val canManageMembers: MutableStateFlow<Boolean> = _canManageMembers

    private val _taskError = MutableStateFlow<String?>(null)
    val taskError: StateFlow<String?> = _taskError.asStateFlow()

    private val _isDevelopmentSaving = MutableStateFlow(false)
    val isDevelopmentSaving: StateFlow<Boolean> = _isDevelopmentSaving.asStateFlow()

    private val _developmentPlans = MutableStateFlow<List<Any>>(emptyList())
    val developmentPlans: StateFlow<List<Any>> = _developmentPlans.asStateFlow()

    private val _isMemberCreating = MutableStateFlow(false)
    val isMemberCreating: StateFlow<Boolean> = _isMemberCreating.asStateFlow()

    private val _memberCreateError = MutableStateFlow<String?>(null)
    val memberCreateError: StateFlow<String?> = _memberCreateError.asStateFlow()

    /**
     * This starts true, while canPromoteAdmins, canManageMembers and the other can* flags in this
     * class start false.
     */
    private val _canEdit = MutableStateFlow(true)
    val canEdit: StateFlow<Boolean> = _canEdit.asStateFlow()

    private val _committees = MutableStateFlow<List<Any>>(emptyList())
    val committees: StateFlow<List<Any>> = _committees.asStateFlow()

    private val _isCommitteesLoading = MutableStateFlow(false)
    val isCommitteesLoading: StateFlow<Boolean> = _isCommitteesLoading.asStateFlow()

    private val _mandates = MutableStateFlow<List<Any>>(emptyList())
    val mandates: StateFlow<List<Any>> = _mandates.asStateFlow()

    private val _isMandatesLoading = MutableStateFlow(false)
    val isMandatesLoading: StateFlow<Boolean> = _isMandatesLoading.asStateFlow()

    private val _isOrgChartLoading = MutableStateFlow(false)
    val isOrgChartLoading: StateFlow<Boolean> = _isOrgChartLoading.asStateFlow()

    private val _orgChartError = MutableStateFlow<String?>(null)
    val orgChartError: StateFlow<String?> = _orgChartError.asStateFlow()

    private val _orgChart = MutableStateFlow<List<Any>>(emptyList())
    val orgChart: StateFlow<List<Any>> = _orgChart.asStateFlow()

    private val _orgUnitChildren = MutableStateFlow<List<Any>>(emptyList())
    val orgUnitChildren: StateFlow<List<Any>> = _orgUnitChildren.asStateFlow()

    private val _nominations = MutableStateFlow<List<Any>>(emptyList())
    val nominations: StateFlow<List<Any>> = _nominations.asStateFlow()

    private val _crossCommitteeRoles = MutableStateFlow<List<Any>>(emptyList())
    val crossCommitteeRoles: StateFlow<List<Any>> = _crossCommitteeRoles.asStateFlow()

    private val _permissionsByRole = MutableStateFlow<Map<String, Any>>(emptyMap())
    val permissionsByRole: StateFlow<Map<String, Any>> = _permissionsByRole.asStateFlow()

    private val _isSearching = MutableStateFlow(false)
    val isSearching: MutableStateFlow<Boolean> = _isSearching

    private val _isExporting = MutableStateFlow(false)
    val isExporting: StateFlow<Boolean> = _isExporting.asStateFlow()

    private val _exportError = MutableStateFlow<String?>(null)
    val exportError: StateFlow<String?> = _exportError.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /*
     * State written by the load and save functions in this package's other files (one file per
     * action); the screens read it. Each flow keeps the name those functions give it.
     */
    // Error text shared by the member, org unit, meeting and minutes actions.
    val actionError = MutableStateFlow<String?>(null)
    val errorMessage = MutableStateFlow<String?>(null)
    val isSaving = MutableStateFlow(false)

    // Management overview (LoadManagementOverviewTask).
    val isOverviewLoading = MutableStateFlow(false)
    val tasksError = MutableStateFlow<String?>(null)
    val orgUnits = MutableStateFlow<List<OrgUnitItem>>(emptyList())
    val governanceDocuments = MutableStateFlow<List<GovernanceDocument>>(emptyList())
    val canViewGovernance = MutableStateFlow(false)
    val agmSummary = MutableStateFlow<AgmListResponse?>(null)
    val leadershipDirectory = MutableStateFlow<List<LeadershipLeader>>(emptyList())
    val pendingApprovals = MutableStateFlow<List<PendingApprovalItem>>(emptyList())
    val pendingCount = MutableStateFlow(0)

    // Org unit detail (loadOrgUnitDetail) and meeting detail (loadMeetingDetail).
    val orgUnitDetail = MutableStateFlow<OrgUnitDetailResponse?>(null)
    val meetingDetail = MutableStateFlow<MeetingDetailResponse?>(null)
    /**
     * loadOrgUnit sets this before its detail load starts, so it names the requested unit from the
     * moment loading begins. openOrgUnit loads without touching it.
     */
    val selectedOrgUnitFlow = MutableStateFlow<String?>(null)

    // Meetings: create, and the list reloaded after it.
    val isMeetingCreating = MutableStateFlow(false)
    val meetingCreateError = MutableStateFlow<String?>(null)
    /**
     * deleteMeeting's reload writes meetings, not this list.
     */
    val meetingList = MutableStateFlow<List<Meeting>>(emptyList())

    // Member accounts (loadManagementMembers), invites (CreateInviteTask), join requests.
    val isManagementMembersLoading = MutableStateFlow(false)
    val managementMembers = MutableStateFlow<List<ManagementMemberRow>>(emptyList())
    val isCreatingInvite = MutableStateFlow(false)
    val createdInvite = MutableStateFlow<ChurchInviteResponse?>(null)
    val isJoinRequestsLoading = MutableStateFlow(false)
    val joinRequests = MutableStateFlow<List<JoinRequestRow>>(emptyList())
    // Id of the join request being decided, null when none is.
    val decidingRequestId = MutableStateFlow<String?>(null)

    // Positions, permissions and assignments.
    val isPositionsLoading = MutableStateFlow(false)
    val canManagePositions = MutableStateFlow(false)
    val searchError = MutableStateFlow<String?>(null)
    /**
     * This page-level error carries a ManagementErrorState (message plus code), where searchError
     * and selectionError hold text.
     */
    val positionsPageError = MutableStateFlow<ManagementErrorState?>(null)
    val selectionError = MutableStateFlow<String?>(null)
    val positionMemberList = MutableStateFlow<List<PositionMember>>(emptyList())
    val assignableMembers = MutableStateFlow<List<MemberDirectoryCard>>(emptyList())
    val positionOrgUnits = MutableStateFlow<List<OrgUnitItem>>(emptyList())
    val effectiveAccessPreview = MutableStateFlow<EffectiveAccessPreview?>(null)
    val accessPreviewError = MutableStateFlow<ManagementErrorState?>(null)
    // The last-seat confirmation the server asked for when an appointment was ended.
    val lastSeatQuestion = MutableStateFlow<LastSeatQuestion?>(null)
    val endAppointmentNotice = MutableStateFlow<String?>(null)
    val endAppointmentError = MutableStateFlow<ManagementErrorState?>(null)

    // Leadership directory and its updates.
    val leadershipError = MutableStateFlow<String?>(null)
    val isLeadershipSaving = MutableStateFlow(false)
    val leadershipOverview = MutableStateFlow<LeadershipOverviewResponse?>(null)
    val leaders = MutableStateFlow<List<LeadershipLeader>>(emptyList())

    // Approval flows.
    val isWorkflowUnavailable = MutableStateFlow(false)
    val isWorkflowSaving = MutableStateFlow(false)
    val workflowFlowSummaries = MutableStateFlow<Map<String, Int>>(emptyMap())
    val positionOptions = MutableStateFlow<List<PositionOptionItem>>(emptyList())
    val memberOptions = MutableStateFlow<List<ApproverPersonItem>>(emptyList())
    val parentOptions = MutableStateFlow<List<OrgUnitItem>>(emptyList())

    // Governance: board, approvals, documents, membership renewals.
    val governanceBoard = MutableStateFlow<GovernanceBoardResponse?>(null)
    val governanceApprovals = MutableStateFlow<List<GovernanceApprovalItem>>(emptyList())
    val isError = MutableStateFlow(false)
    val documentDetail = MutableStateFlow<GovernanceDocumentDetailResponse?>(null)
    val isRenewalOversightLoading = MutableStateFlow(false)
    val renewalOversight = MutableStateFlow<GovernanceRenewalOversightResponse?>(null)

    // AGM list and its reports or elections.
    val isAgmDataLoading = MutableStateFlow(false)
    val agmLoadError = MutableStateFlow<ManagementErrorState?>(null)
    val agmEntries = MutableStateFlow<List<Any>>(emptyList())
    val agmRecords = MutableStateFlow<List<AgmRecord>>(emptyList())
    val canManageAgms = MutableStateFlow(false)

    // Treasurer coverage: delegations and the leads eligible for one.
    val isTreasurerCoverageLoading = MutableStateFlow(false)
    val isDelegationActivating = MutableStateFlow(false)
    val voteError = MutableStateFlow<String?>(null)
    val treasurerDelegations = MutableStateFlow<List<TreasurerDelegationRecord>>(emptyList())
    val eligibleDepartmentLeads = MutableStateFlow<List<EligibleDepartmentLead>>(emptyList())

    // Leadership attendance reports and settings.
    val isAttendanceReportsLoading = MutableStateFlow(false)
    val attendanceReportsError = MutableStateFlow<String?>(null)
    val attendanceReports = MutableStateFlow<List<LeadershipAttendanceReportListItem>>(emptyList())
    val isAttendanceReportLoading = MutableStateFlow(false)
    val attendanceReportError = MutableStateFlow<String?>(null)
    val attendanceReportDetail = MutableStateFlow<LeadershipAttendanceReportDetailResponse?>(null)
    val isAttendanceSettingsLoading = MutableStateFlow(false)
    val isAttendanceSettingsSaving = MutableStateFlow(false)
    val attendanceSettings = MutableStateFlow<LeadershipAttendanceSettingsResponse?>(null)

    // Announcements.
    val announcements = MutableStateFlow<List<AnnouncementRow>>(emptyList())
    val isAnnouncementSaving = MutableStateFlow(false)
    val announcementError = MutableStateFlow<String?>(null)

    /**
     * This returns at once while the leadership directory load runs in viewModelScope.
     * loadMentorship starts the same load.
     */
    fun loadDevelopment() {
        viewModelScope.launch {
            loadLeadershipDirectory()
        }
    }

    /**
     * There is no guard against overlap: calling this while an earlier directory load still runs
     * starts a second one alongside it.
     */
    fun loadMentorship() {
        viewModelScope.launch {
            loadLeadershipDirectory()
        }
    }

    /**
     * createMember calls this after a successful create, and loadReviews starts the same member
     * load.
     */
    fun loadMemberAccounts() {
        viewModelScope.launch {
            loadManagementMembers()
        }
    }

    /**
     * This launches the governance document load for id. importMembers reloads through
     * loadGovernanceDocument in the same way after an upload.
     */
    fun loadDocument(id: String) {
        viewModelScope.launch {
            loadGovernanceDocument(id)
        }
    }

    fun loadOrgUnit(id: String) {
        viewModelScope.launch {
            // The id is recorded before the detail load suspends, so observers of
            // selectedOrgUnitFlow see the requested unit while its detail is still loading.
            selectedOrgUnitFlow.value = id
            loadOrgUnitDetail(id)
        }
    }

    fun loadPositionMembers(positionId: String) {
        viewModelScope.launch {
            // The alias names the package-level function. An unqualified
            // loadPositionMembers(positionId) here would resolve to this member and relaunch
            // itself without end, and the same holds for loadPositionsTask in loadPositions.
            loadPositionMembersTask(positionId)
        }
    }

    fun loadPositions() {
        viewModelScope.launch {
            loadPositionsTask()
        }
    }

    /**
     * This starts the same member accounts load as loadMemberAccounts.
     */
    fun loadReviews() {
        viewModelScope.launch {
            loadManagementMembers()
        }
    }

    fun loadWorkflowSteps(flowType: String) {
        viewModelScope.launch {
            // The same flowType string is passed on to the reorder, save and delete calls below,
            // together with this ViewModel.
            loadOrgData(this@LeadershipViewModel, flowType)
        }
    }

    fun reorderWorkflowStep(flowType: String, stepId: String, direction: String?) {
        viewModelScope.launch {
            // A null direction is sent as an empty string; moveWorkflowStep always supplies "up"
            // or "down".
            reorderWorkflowStepTask(this@LeadershipViewModel, stepId, direction.orEmpty(), flowType)
        }
    }

    /**
     * The file goes to uploadDocumentVersion with committeeId in the first position, and on
     * success the governance document with that same id is reloaded.
     */
    suspend fun importMembers(committeeId: String, fileBytes: ByteArray, fileName: String, mimeType: String, actorMemberId: String, actorToken: String, value: String): String? {
        val result = repository.uploadDocumentVersion(committeeId, fileBytes, fileName, mimeType, actorMemberId, actorToken, value)
        // Each APIResult case maps to a value: Success gives null, Error gives its message,
        // NetworkError gives "network", and the one remaining case, Unauthorized, gives
        // "unauthorized".
        return when (result) {
            is APIResult.Success -> {
                // The reload is not awaited, so null is returned while the document may still be
                // reloading.
                viewModelScope.launch {
                    loadGovernanceDocument(committeeId)
                }
                null
            }
            is APIResult.Error   -> result.message
            is APIResult.NetworkError -> "network"
            else                 -> "unauthorized"
        }
    }

    suspend fun updateOrgUnit(unitId: String, newName: String): String? {
        // The name is trimmed first, so "  Youth  " is sent as "Youth". A name of only spaces is
        // still sent, as an empty string.
        val result = repository.updateOrgUnit(unitId, UpdateOrgUnitPayload(name = newName.trim()))
        // Unlike in importMembers, the else branch here covers both NetworkError and Unauthorized,
        // so an expired session also yields "network".
        return when (result) {
            is APIResult.Success -> {
                // loadOrgUnit launches its own coroutine and also sets selectedOrgUnitFlow to
                // unitId.
                loadOrgUnit(unitId)
                // The units list shows the new name too, as after a delete: reloaded on its own, so that
                // this null doesn't wait for it and clear an error shown meanwhile (a refused delete).
                viewModelScope.launch { LoadManagementOverviewTask(this@LeadershipViewModel).run() }
                null
            }
            is APIResult.Error   -> result.message
            else                 -> "network"
        }
    }

    fun updateAnnouncementStatus(id: String, status: String?, expiresOn: String?) {
        viewModelScope.launch {
            // Announcements: the new status and the expiry date are each sent when set.
            val result = repository.updateAnnouncementStatus(id, status, expiresOn)
            // The announcements screen shows announcementError; a success clears an earlier refusal.
            announcementError.value = (result as? APIResult.Error)?.message
            // The reload runs whatever the outcome, so the list is refreshed after a refusal too.
            // The safe cast above matches only Error, so NetworkError and Unauthorized also leave
            // announcementError null.
            refreshTasks()
        }
    }

    fun saveDraftSection(section: String, id: String, value: String) {
        // A call made while isDraftSaving is true is dropped, not queued. This function only reads
        // the flag; holders of the public isDraftSaving flow can set it.
        if (_isDraftSaving.value) return
        updateLeadership(section, id, value)
    }

    fun approveMinutes(meetingId: String, minutesId: String, proposerMemberId: String, seconderMemberId: String, onResult: ((String?) -> Unit)?) {
        viewModelScope.launch {
            // The callback gets null when ok is true, otherwise the text actionError holds at the
            // moment acceptMinutes reports failure. With a null onResult, the outcome is visible
            // only through the flows.
            acceptMinutes(meetingId, minutesId, proposerMemberId, seconderMemberId) { ok ->
                onResult?.invoke(if (ok) null else actionError.value)
            }
        }
    }

    suspend fun deleteMeeting(meetingId: String): String? {
        val result = repository.deleteMeeting(meetingId)
        return when (result) {
            is APIResult.Success -> {
                // The selection is cleared before the list reload, so the deleted meeting no
                // longer stays selected.
                _selectedMeeting.value = null
                // The refetch is not awaited. If it fails, meetings keeps the list from before the
                // delete.
                viewModelScope.launch {
                    val meetingsResult = repository.fetchMeetings()
                    // This writes meetings through its _meetings backing flow, not meetingList.
                    if (meetingsResult is APIResult.Success) _meetings.value = meetingsResult.data.meetings
                }
                null
            }
            is APIResult.Error   -> result.message
            else                 -> "network"
        }
    }

    /**
     * Returns the created record, or null after any failure, with the reason left in
     * agmCreateError.
     */
    suspend fun createAgm(year: Int, title: String, meetingDate: String, venue: String): AgmCreateResponse? {
        _isAgmCreating.value = true
        // Clearing first removes a failure from an earlier attempt before the new request goes
        // out.
        _agmCreateError.value = null
        // A blank title is sent as absent
        val payload = AgmCreatePayload(year, if (title.isBlank()) null else title, meetingDate, venue)
        // A title of "  " puts null in the payload. A title of " Spring AGM " is sent unchanged,
        // since nothing here trims it.
        val result = repository.createAgm(payload)
        // The flag is reset before the when, so it drops for every outcome before any error is
        // published.
        _isAgmCreating.value = false
        return when (result) {
            is APIResult.Success -> {
                // loadAgms launches LoadAgmListTask, so the created record is returned while the
                // list may still be reloading.
                loadAgms()
                result.data
            }
            is APIResult.Error -> {
                _agmCreateError.value = ManagementErrorState(result.message, result.code)
                null
            }
            is APIResult.NetworkError -> {
                // A network failure stores a ManagementErrorState built with its default
                // arguments, with nothing from the server.
                _agmCreateError.value = ManagementErrorState()
                null
            }
            is APIResult.Unauthorized -> {
                // Unauthorized gets a fixed session-expired message with code 401.
                _agmCreateError.value = ManagementErrorState("Your session has expired. Please sign in again.", 401)
                null
            }
        }
    }

    suspend fun createMember(firstName: String, lastName: String, email: String, phone: String): String? {
        // A blank phone is sent as null, so "" and "  " both mean no phone; names and email go as
        // given. The result is null on success, otherwise Error's message, or "network" for
        // NetworkError and Unauthorized alike.
        val payload = CreateMemberAccountPayload(firstName, lastName, email, if (phone.isBlank()) null else phone)
        val result = repository.createMemberAccount(payload)
        return when (result) {
            is APIResult.Success  -> {
                // The member reload is launched, not awaited.
                loadMemberAccounts()
                null
            }
            is APIResult.Error    -> result.message
            else -> "network"
        }
    }

    /**
     * The reset link is returned to the caller only. It is not stored in memberAccounts or any
     * other state here.
     */
    suspend fun fetchMemberResetLink(id: String): Pair<MemberResetLinkResponse?, String?> {
        // Success gives (data, null), Error gives (null, message), and NetworkError or
        // Unauthorized give (null, "network").
        val result = repository.requestMemberPasswordReset(id)
        return when (result) {
            is APIResult.Success  -> Pair(result.data, null)
            is APIResult.Error    -> Pair(null, result.message)
            else -> Pair(null, "network")
        }
    }

    fun reviewRequest(requestId: String, decision: String?, onResult: ((String?) -> Unit)?) {
        viewModelScope.launch {
            // A null decision is sent as an empty string. On failure the callback receives
            // actionError's text at that moment.
            decideJoinRequest(requestId, decision.orEmpty()) { ok ->
                onResult?.invoke(if (ok) null else actionError.value)
            }
        }
    }

    fun loadAgms() {
        viewModelScope.launch {
            // This runs LoadAgmListTask with this ViewModel; createAgm and refreshAgm both reload
            // the list through here.
            LoadAgmListTask(this@LeadershipViewModel).run()
        }
    }

    /**
     * This starts the same positions load as loadPositions.
     */
    fun loadPermissions() {
        viewModelScope.launch {
            loadPositionsTask()
        }
    }

    /**
     * Any Int is accepted, including negative or out-of-range indexes. The value is written inside
     * a launched coroutine rather than directly in this call.
     */
    fun selectTab(index: Int) {
        viewModelScope.launch {
            _selectedTab.value = index
        }
    }

    fun loadTasks() {
        viewModelScope.launch {
            // This runs loadTreasurerCoverage with this ViewModel.
            loadTreasurerCoverage(this@LeadershipViewModel)
        }
    }

    /**
     * This starts the same launched load as loadPositionMembers for that position id.
     */
    fun loadSuccession(positionId: String) = loadPositionMembers(positionId)

    // Opens (loads) a meeting's detail into meetingDetail.
    fun loadMeetingDetailAsync(meetingId: String) {
        viewModelScope.launch {
            loadMeetingDetail(meetingId)
        }
    }

    /**
     * loadMeeting, refreshMeeting and openMeeting are three names for the same launched meeting
     * detail load.
     */
    fun loadMeeting(meetingId: String) = loadMeetingDetailAsync(meetingId)

    fun refreshMeeting(meetingId: String) = loadMeetingDetailAsync(meetingId)

    fun openMeeting(meetingId: String) = loadMeetingDetailAsync(meetingId)

    /**
     * This suspends until the detail load ends and, unlike loadOrgUnit, leaves selectedOrgUnitFlow
     * as it is.
     */
    suspend fun openOrgUnit(orgUnitId: String) = loadOrgUnitDetail(orgUnitId)

    /**
     * This is the suspending counterpart of loadPositions: the caller waits for the positions load
     * instead of launching it.
     */
    suspend fun reloadPositions() = loadPositionsTask()

    fun refreshAgm() = loadAgms()

    suspend fun endPositionAppointment(assignmentId: String, isPositionReview: Boolean, positionId: String) =
        EndAppointmentTask(this, assignmentId, isPositionReview, positionId).run()

    fun loadWorkflowFlowSummaries() {
        viewModelScope.launch {
            // This runs loadAllWorkflowStepCounts with this ViewModel.
            loadAllWorkflowStepCounts(this@LeadershipViewModel)
        }
    }

    // Announcements list, reloaded after each announcement change.
    fun refreshTasks() {
        viewModelScope.launch {
            val result = repository.getAnnouncements()
            // Only a Success replaces the list; any failure leaves the announcements shown before.
            if (result is APIResult.Success) announcements.value = result.data.announcements
        }
    }

    /**
     * Only the sign of offset counts: -1 or -3 give "up", while 0, 1 or 5 give "down".
     */
    fun moveWorkflowStep(flowType: String, step: WorkflowStepItem, offset: Int) =
        reorderWorkflowStep(flowType, step.id, if (offset < 0) "up" else "down")

    fun saveWorkflowStep(flowType: String, step: WorkflowStepItem?, payload: Map<String, Any?>) {
        viewModelScope.launch {
            // A null step sends a null id to saveApprovalFlow. The payload is converted value by
            // value, so {"order": 2} becomes the JSON object {"order":2}. workflowError is cleared
            // on success and set to the callback's message on failure.
            saveApprovalFlow(step?.id, JsonObject(payload.mapValues { it.value.toJsonElement() }), flowType) { ok, message ->
                workflowError.value = if (ok) null else message
            }
        }
    }

    fun deleteWorkflowStep(flowType: String, step: WorkflowStepItem) {
        viewModelScope.launch {
            // Only the step's id and the flow type are passed to DeleteApprovalFlowTask.
            DeleteApprovalFlowTask(this@LeadershipViewModel, step.id, flowType).run()
        }
    }

    // The step editor's values as JSON: text, numbers, flags, lists of them, or null.
    private fun Any?.toJsonElement(): JsonElement = when (this) {
        // Lists convert element by element, so listOf("a", 1, null) gives ["a",1,null]. A Map is
        // not Iterable, so like any other object it becomes its toString() text as a JSON string.
        null -> JsonNull
        is String -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is Iterable<*> -> JsonArray(map { it.toJsonElement() })
        else -> JsonPrimitive(toString())
    }
}
