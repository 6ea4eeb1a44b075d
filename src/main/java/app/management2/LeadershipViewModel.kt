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
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * Screen state for the leadership area. Every load or save call runs through the repository.
 * Errors reach the UI either as a returned String? or through the matching error flow, where null
 * means no error.
 */
class LeadershipViewModel(private val repository: ManagementApi) : ViewModel() {

    /**
     * Each backing flow is private and exposed through asStateFlow, so observers can read but only
     * this class can write.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _positions = MutableStateFlow<List<Any>>(emptyList())
    val positions: StateFlow<List<Any>> = _positions.asStateFlow()

    private val _selectedPosition = MutableStateFlow<Any?>(null)
    val selectedPosition: StateFlow<Any?> = _selectedPosition.asStateFlow()

    private val _positionMembers = MutableStateFlow<List<Any>>(emptyList())
    val positionMembers: StateFlow<List<Any>> = _positionMembers.asStateFlow()

    private val _development = MutableStateFlow(LeadershipDevelopmentResponse())
    val development: StateFlow<LeadershipDevelopmentResponse> = _development.asStateFlow()

    private val _mentorship = MutableStateFlow(LeadershipMentorshipResponse())
    val mentorship: StateFlow<LeadershipMentorshipResponse> = _mentorship.asStateFlow()

    private val _reviews = MutableStateFlow(LeadershipReviewsResponse())
    val reviews: StateFlow<LeadershipReviewsResponse> = _reviews.asStateFlow()

    private val _succession = MutableStateFlow(LeadershipSuccessionResponse())
    val succession: StateFlow<LeadershipSuccessionResponse> = _succession.asStateFlow()

    private val _tasks = MutableStateFlow(LeadershipTasksResponse())
    val tasks: StateFlow<LeadershipTasksResponse> = _tasks.asStateFlow()

    private val _workflowSteps = MutableStateFlow<List<Any>>(emptyList())
    val workflowSteps: StateFlow<List<Any>> = _workflowSteps.asStateFlow()

    private val _isWorkflowLoading = MutableStateFlow(false)
    val isWorkflowLoading: StateFlow<Boolean> = _isWorkflowLoading.asStateFlow()

    private val _workflowError = MutableStateFlow<String?>(null)
    val workflowError: StateFlow<String?> = _workflowError.asStateFlow()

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
    val isDraftSaving: StateFlow<Boolean> = _isDraftSaving.asStateFlow()

    private val _draftError = MutableStateFlow<String?>(null)
    val draftError: StateFlow<String?> = _draftError.asStateFlow()

    private val _draftSections = MutableStateFlow<List<Any>>(emptyList())
    val draftSections: StateFlow<List<Any>> = _draftSections.asStateFlow()

    private val _meetings = MutableStateFlow<List<Any>>(emptyList())
    val meetings: StateFlow<List<Any>> = _meetings.asStateFlow()

    private val _selectedMeeting = MutableStateFlow<Any?>(null)
    val selectedMeeting: StateFlow<Any?> = _selectedMeeting.asStateFlow()

    private val _minutes = MutableStateFlow<Any?>(null)
    val minutes: StateFlow<Any?> = _minutes.asStateFlow()

    private val _minutesError = MutableStateFlow<String?>(null)
    val minutesError: StateFlow<String?> = _minutesError.asStateFlow()

    private val _motions = MutableStateFlow<List<Any>>(emptyList())
    val motions: StateFlow<List<Any>> = _motions.asStateFlow()

    private val _isMinutesApproving = MutableStateFlow(false)
    val isMinutesApproving: StateFlow<Boolean> = _isMinutesApproving.asStateFlow()

    private val _isAgmLoading = MutableStateFlow(false)
    val isAgmLoading: StateFlow<Boolean> = _isAgmLoading.asStateFlow()

    /**
     * Unlike the other error flows, this one holds an ErrorState, so the AGM screen also gets the
     * status code where one is known.
     */
    private val _agmCreateError = MutableStateFlow<ErrorState?>(null)
    val agmCreateError: StateFlow<ErrorState?> = _agmCreateError.asStateFlow()

    private val _isAgmCreating = MutableStateFlow(false)
    val isAgmCreating: StateFlow<Boolean> = _isAgmCreating.asStateFlow()

    private val _agms = MutableStateFlow<List<Any>>(emptyList())
    val agms: StateFlow<List<Any>> = _agms.asStateFlow()

    private val _isPermissionsLoading = MutableStateFlow(false)
    val isPermissionsLoading: StateFlow<Boolean> = _isPermissionsLoading.asStateFlow()

    private val _permissionsError = MutableStateFlow<String?>(null)
    val permissionsError: StateFlow<String?> = _permissionsError.asStateFlow()

    private val _permissionRegistry = MutableStateFlow(PermissionRegistry())
    val permissionRegistry: StateFlow<PermissionRegistry> = _permissionRegistry.asStateFlow()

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
     * Tab indexes start at 0, the first tab.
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

    private val _isTaskSaving = MutableStateFlow(false)
    val isTaskSaving: StateFlow<Boolean> = _isTaskSaving.asStateFlow()

    private val _isTaskCompleting = MutableStateFlow(false)
    val isTaskCompleting: StateFlow<Boolean> = _isTaskCompleting.asStateFlow()

    private val _isTaskDeleting = MutableStateFlow(false)
    val isTaskDeleting: StateFlow<Boolean> = _isTaskDeleting.asStateFlow()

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
     * Editing starts enabled, and nothing shown here turns it off.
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
    val isSearching: StateFlow<Boolean> = _isSearching.asStateFlow()

    private val _isExporting = MutableStateFlow(false)
    val isExporting: StateFlow<Boolean> = _isExporting.asStateFlow()

    private val _exportError = MutableStateFlow<String?>(null)
    val exportError: StateFlow<String?> = _exportError.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    fun loadDevelopment() {
        viewModelScope.launch {
        }
    }

    fun loadMentorship() {
        viewModelScope.launch {
        }
    }

    fun loadMemberAccounts() {
        viewModelScope.launch {
        }
    }

    fun loadDocument(id: String) {
        viewModelScope.launch {
        }
    }

    fun loadOrgUnit(id: String) {
        viewModelScope.launch {
        }
    }

    fun loadPositionMembers(positionId: String) {
        viewModelScope.launch {
        }
    }

    fun loadPositions() {
        viewModelScope.launch {
        }
    }

    fun loadReviews() {
        viewModelScope.launch {
        }
    }

    fun loadWorkflowSteps(flowType: String) {
        viewModelScope.launch {
        }
    }

    fun reorderWorkflowStep(flowType: String, stepId: String, direction: String?) {
        viewModelScope.launch {
        }
    }

    /**
     * Returns null on success and an error text otherwise. The file bytes and the other arguments
     * go unchanged to uploadDocumentVersion.
     */
    suspend fun importMembers(committeeId: String, fileBytes: ByteArray, fileName: String, mimeType: String, actorMemberId: String, actorToken: String, value: String): String? {
        val result = repository.uploadDocumentVersion(committeeId, fileBytes, fileName, mimeType, actorMemberId, actorToken, value)
        // The else branch catches every result that is not Success, Error or NetworkError, and
        // reports it as "unauthorized".
        return when (result) {
            is APIResult.Success -> {
                viewModelScope.launch {
                }
                null
            }
            is APIResult.Error   -> result.message
            is APIResult.NetworkError -> "network"
            else                 -> "unauthorized"
        }
    }

    /**
     * Returns null on success and the error text otherwise.
     */
    suspend fun updateOrgUnit(unitId: String, newName: String): String? {
        // Only surrounding whitespace is removed: "  Finance " is sent as "Finance". An all-blank
        // name is sent as an empty string, not rejected.
        val result = repository.updateOrgUnit(unitId, UpdateOrgUnitPayload(name = newName.trim()))
        return when (result) {
            is APIResult.Success -> {
                // loadOrgUnit launches its own coroutine and returns at once, so this function
                // returns null before orgUnit holds the updated unit.
                loadOrgUnit(unitId)
                null
            }
            is APIResult.Error   -> result.message
            else                 -> "network"
        }
    }

    fun updateMember(id: String, first: String?, last: String?) {
        viewModelScope.launch {
        }
    }

    fun saveDraftSection(section: String, id: String, value: String) {
        // A call made while a draft save is in progress is dropped, not queued, so that section's
        // value is lost unless the caller retries.
        if (_isDraftSaving.value) return
        viewModelScope.launch {

        }
    }

    fun approveMinutes(meetingId: String, minutesId: String, proposerMemberId: String, seconderMemberId: String, onResult: ((String?) -> Unit)?) {
        viewModelScope.launch {
        }
    }

    suspend fun deleteMeeting(meetingId: String): String? {
        val result = repository.deleteMeeting(meetingId)
        return when (result) {
            is APIResult.Success -> {
                // The selection is cleared before returning, so no screen keeps pointing at a
                // meeting the server has already deleted.
                _selectedMeeting.value = null
                viewModelScope.launch {
                }
                null
            }
            is APIResult.Error   -> result.message
            else                 -> "network"
        }
    }

    suspend fun createAgm(year: Int, title: String, meetingDate: String, venue: String): AgmCreateResponse? {
        _isAgmCreating.value = true
        // A failed earlier attempt would otherwise keep showing its error while this request runs
        // and after it succeeds.
        _agmCreateError.value = null
        // A blank title is sent as absent
        val payload = AgmCreatePayload(year, if (title.isBlank()) null else title, meetingDate, venue)
        val result = repository.createAgm(payload)
        // The flag is cleared before the result is examined, so the creating state ends the same
        // way on success, error, network failure and expired session.
        _isAgmCreating.value = false
        // This when has no else branch, so it must match every APIResult subtype. Adding a subtype
        // to APIResult breaks compilation here until a branch is added for it.
        return when (result) {
            is APIResult.Success -> {
                // loadAgms only launches a coroutine, so the created AGM is returned before the
                // refreshed list arrives in agms.
                loadAgms()
                result.data
            }
            is APIResult.Error -> {
                // Failures return null, and callers read the reason from agmCreateError. A null
                // return with a null error never happens on the shown paths.
                _agmCreateError.value = ErrorState(result.message, result.code)
                null
            }
            is APIResult.NetworkError -> {
                // A network failure carries no server message or code, so ErrorState's defaults
                // are used.
                _agmCreateError.value = ErrorState()
                null
            }
            is APIResult.Unauthorized -> {
                // An expired session gets a fixed message and the HTTP 401 code, so it can be told
                // apart from server errors.
                _agmCreateError.value = ErrorState("Your session has expired. Please sign in again.", 401)
                null
            }
        }
    }

    suspend fun createMember(firstName: String, lastName: String, email: String, phone: String): String? {
        // A blank phone such as "" or "   " is sent as absent. A non-blank phone, the names and
        // the email are passed exactly as given, without trimming.
        val payload = CreateMemberAccountPayload(firstName, lastName, email, if (phone.isBlank()) null else phone)
        val result = repository.createMemberAccount(payload)
        return when (result) {
            is APIResult.Success  -> {
                loadMemberAccounts()
                null
            }
            is APIResult.Error    -> result.message
            else -> "network"
        }
    }

    /**
     * The account is returned to the caller only. It is not stored in memberAccounts or any other
     * state here.
     */
    suspend fun fetchMemberAccount(id: String): Pair<Any?, String?> {
        val result = repository.getMemberAccount(id)
        // On success the second element is null. On any failure the first element is null and the
        // second holds the error text, with "network" for both network and session failures.
        return when (result) {
            is APIResult.Success  -> Pair(result.data, null)
            is APIResult.Error    -> Pair(null, result.message)
            else -> Pair(null, "network")
        }
    }

    fun reviewRequest(requestId: String, decision: String?, onResult: ((String?) -> Unit)?) {
        viewModelScope.launch {
        }
    }

    fun loadAgms() {
        viewModelScope.launch {
        }
    }

    fun loadPermissions() {
        viewModelScope.launch {
        }
    }

    fun selectTab(index: Int) {
        viewModelScope.launch {
        }
    }

    fun loadTasks() {
        viewModelScope.launch {
        }
    }
}
