package app.ministry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.MinistryDataSource
import com.melvaza.churchos.ministry.model.EventEvaluationPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class MinistryViewModel(
    private val repository: MinistryDataSource,
) : ViewModel() {
    /**
     * Holds only the latest unit load, so loadUnit can cancel it before starting another.
     */
    private var unitLoadJob: Job? = null
    /**
     * Increases by one on every loadUnit call. Only the coroutine whose id still matches may write
     * unit state, e.g. after loads 1 and 2, a late reply to 1 sees 1 != 2 and is dropped.
     */
    private var unitRequestId = 0

    private val _overview = MutableStateFlow<Any?>(null)
    val overview: StateFlow<Any?> = _overview.asStateFlow()

    private val _overviewError = MutableStateFlow<String?>(null)
    val overviewError: StateFlow<String?> = _overviewError.asStateFlow()

    private val _units = MutableStateFlow<List<Any>>(emptyList())
    val units: StateFlow<List<Any>> = _units.asStateFlow()

    private val _departments = MutableStateFlow<List<Any>>(emptyList())
    val departments: StateFlow<List<Any>> = _departments.asStateFlow()

    private val _members = MutableStateFlow<List<Any>>(emptyList())
    val members: StateFlow<List<Any>> = _members.asStateFlow()

    private val _roles = MutableStateFlow<List<Any>>(emptyList())
    val roles: StateFlow<List<Any>> = _roles.asStateFlow()

    private val _upcomingEvents = MutableStateFlow<List<Any>>(emptyList())
    val upcomingEvents: StateFlow<List<Any>> = _upcomingEvents.asStateFlow()

    private val _selectedEvent = MutableStateFlow<Any?>(null)
    val selectedEvent: StateFlow<Any?> = _selectedEvent.asStateFlow()

    private val _eventDetail = MutableStateFlow<Any?>(null)
    val eventDetail: StateFlow<Any?> = _eventDetail.asStateFlow()

    private val _isEventLoading = MutableStateFlow(false)
    val isEventLoading: StateFlow<Boolean> = _isEventLoading.asStateFlow()

    private val _eventError = MutableStateFlow<String?>(null)
    val eventError: StateFlow<String?> = _eventError.asStateFlow()

    private val _eventEvaluation = MutableStateFlow<Any?>(null)
    val eventEvaluation: StateFlow<Any?> = _eventEvaluation.asStateFlow()

    private val _isVolunteerActionRunning = MutableStateFlow(false)
    val isVolunteerActionRunning: StateFlow<Boolean> = _isVolunteerActionRunning.asStateFlow()

    private val _volunteerActionError = MutableStateFlow<String?>(null)
    val volunteerActionError: StateFlow<String?> = _volunteerActionError.asStateFlow()

    private val _unitDetail = MutableStateFlow<Any?>(null)
    val unitDetail: StateFlow<Any?> = _unitDetail.asStateFlow()

    private val _rowDetail = MutableStateFlow<Any?>(null)
    val rowDetail: StateFlow<Any?> = _rowDetail.asStateFlow()

    private val _itemDetail = MutableStateFlow<Any?>(null)
    val itemDetail: StateFlow<Any?> = _itemDetail.asStateFlow()

    private val _rowError = MutableStateFlow<String?>(null)
    val rowError: StateFlow<String?> = _rowError.asStateFlow()

    private val _isOverviewLoading = MutableStateFlow(false)
    val isOverviewLoading: StateFlow<Boolean> = _isOverviewLoading.asStateFlow()

    private val _isUnitLoading = MutableStateFlow(false)
    val isUnitLoading: StateFlow<Boolean> = _isUnitLoading.asStateFlow()

    private val _isReviewingReport = MutableStateFlow(false)
    val isReviewingReport: StateFlow<Boolean> = _isReviewingReport.asStateFlow()

    private val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()

    private val _unitLayout = MutableStateFlow<Any?>(null)
    val unitLayout: StateFlow<Any?> = _unitLayout.asStateFlow()

    private val _unitError = MutableStateFlow<String?>(null)
    val unitError: StateFlow<String?> = _unitError.asStateFlow()

    private val _isSubmittingForm = MutableStateFlow(false)
    val isSubmittingForm: StateFlow<Boolean> = _isSubmittingForm.asStateFlow()

    private val _formError = MutableStateFlow<String?>(null)
    val formError: StateFlow<String?> = _formError.asStateFlow()

    private val _isRowLoading = MutableStateFlow(false)
    val isRowLoading: StateFlow<Boolean> = _isRowLoading.asStateFlow()

    private val _proposal = MutableStateFlow<Any?>(null)
    val proposal: StateFlow<Any?> = _proposal.asStateFlow()

    private val _proposalError = MutableStateFlow<String?>(null)
    val proposalError: StateFlow<String?> = _proposalError.asStateFlow()

    private val _report = MutableStateFlow<Any?>(null)
    val report: StateFlow<Any?> = _report.asStateFlow()

    private val _isReportLoading = MutableStateFlow(false)
    val isReportLoading: StateFlow<Boolean> = _isReportLoading.asStateFlow()

    private val _reportError = MutableStateFlow<String?>(null)
    private val _isExportingReport = MutableStateFlow(false)
    private val _exportError = MutableStateFlow<String?>(null)

    private val _proposalComments = MutableStateFlow<List<Any>>(emptyList())
    val proposalComments: StateFlow<List<Any>> = _proposalComments.asStateFlow()

    private val _proposalAttachments = MutableStateFlow<List<Any>>(emptyList())
    val proposalAttachments: StateFlow<List<Any>> = _proposalAttachments.asStateFlow()

    private val _proposalHistory = MutableStateFlow<List<Any>>(emptyList())
    val proposalHistory: StateFlow<List<Any>> = _proposalHistory.asStateFlow()

    private val _isProposalLoading = MutableStateFlow(false)
    val isProposalLoading: StateFlow<Boolean> = _isProposalLoading.asStateFlow()

    private val _pendingProposalId = MutableStateFlow<String?>(null)

    private val _reportSummary = MutableStateFlow<Any?>(null)
    val reportSummary: StateFlow<Any?> = _reportSummary.asStateFlow()

    private val _filterResults = MutableStateFlow<Any?>(null)
    val filterResults: StateFlow<Any?> = _filterResults.asStateFlow()

    private val _selectedFilter = MutableStateFlow<String?>(null)
    val selectedFilter: StateFlow<String?> = _selectedFilter.asStateFlow()

    private val _filterError = MutableStateFlow<String?>(null)
    val filterError: StateFlow<String?> = _filterError.asStateFlow()

    private val _evaluationScores = MutableStateFlow<Map<String, Any>>(emptyMap())
    val evaluationScores: StateFlow<Map<String, Any>> = _evaluationScores.asStateFlow()

    private val _evaluationCriteria = MutableStateFlow<List<Any>>(emptyList())
    val evaluationCriteria: StateFlow<List<Any>> = _evaluationCriteria.asStateFlow()

    private val _evaluations = MutableStateFlow<List<Any>>(emptyList())
    val evaluations: StateFlow<List<Any>> = _evaluations.asStateFlow()

    private val _evaluationError = MutableStateFlow<String?>(null)
    val evaluationError: StateFlow<String?> = _evaluationError.asStateFlow()

    private val _pendingApprovals = MutableStateFlow<List<Any>>(emptyList())
    val pendingApprovals: StateFlow<List<Any>> = _pendingApprovals.asStateFlow()

    private val _isApprovalsLoading = MutableStateFlow(false)
    val isApprovalsLoading: StateFlow<Boolean> = _isApprovalsLoading.asStateFlow()

    private val _approvalsError = MutableStateFlow<String?>(null)
    val approvalsError: StateFlow<String?> = _approvalsError.asStateFlow()

    private val _isSubmittingEvaluation = MutableStateFlow(false)
    val isSubmittingEvaluation: StateFlow<Boolean> = _isSubmittingEvaluation.asStateFlow()

    private val _evaluationSubmitError = MutableStateFlow<String?>(null)
    val evaluationSubmitError: StateFlow<String?> = _evaluationSubmitError.asStateFlow()

    private val _isProposalActionRunning = MutableStateFlow(false)
    val isProposalActionRunning: StateFlow<Boolean> = _isProposalActionRunning.asStateFlow()

    private val _activity = MutableStateFlow<List<Any>>(emptyList())
    val activity: StateFlow<List<Any>> = _activity.asStateFlow()

    private val _isActivityLoading = MutableStateFlow(false)
    val isActivityLoading: StateFlow<Boolean> = _isActivityLoading.asStateFlow()

    private val _isDecidingProposal = MutableStateFlow(false)
    val isDecidingProposal: StateFlow<Boolean> = _isDecidingProposal.asStateFlow()

    private val _isAssigningMember = MutableStateFlow(false)
    val isAssigningMember: StateFlow<Boolean> = _isAssigningMember.asStateFlow()

    private val _slots = MutableStateFlow<List<Any>>(emptyList())
    val slots: StateFlow<List<Any>> = _slots.asStateFlow()

    private val _volunteers = MutableStateFlow<List<Any>>(emptyList())
    val volunteers: StateFlow<List<Any>> = _volunteers.asStateFlow()

    private val _assignments = MutableStateFlow<List<Any>>(emptyList())
    val assignments: StateFlow<List<Any>> = _assignments.asStateFlow()

    private val _releases = MutableStateFlow<List<Any>>(emptyList())
    val releases: StateFlow<List<Any>> = _releases.asStateFlow()

    private val _slotError = MutableStateFlow<String?>(null)
    val slotError: StateFlow<String?> = _slotError.asStateFlow()

    private val _unitReports = MutableStateFlow<List<Any>>(emptyList())
    val unitReports: StateFlow<List<Any>> = _unitReports.asStateFlow()

    private val _unitEvents = MutableStateFlow<List<Any>>(emptyList())
    val unitEvents: StateFlow<List<Any>> = _unitEvents.asStateFlow()

    private val _isUnitReportsLoading = MutableStateFlow(false)
    val isUnitReportsLoading: StateFlow<Boolean> = _isUnitReportsLoading.asStateFlow()

    private val _unitReportsError = MutableStateFlow<String?>(null)
    val unitReportsError: StateFlow<String?> = _unitReportsError.asStateFlow()

    private val _isUnitEventsLoading = MutableStateFlow(false)
    val isUnitEventsLoading: StateFlow<Boolean> = _isUnitEventsLoading.asStateFlow()

    private val _unitStats = MutableStateFlow<List<Any>>(emptyList())
    val unitStats: StateFlow<List<Any>> = _unitStats.asStateFlow()

    private val _isUnitSummaryLoading = MutableStateFlow(false)
    val isUnitSummaryLoading: StateFlow<Boolean> = _isUnitSummaryLoading.asStateFlow()

    private val _unitSummaryError = MutableStateFlow<String?>(null)
    val unitSummaryError: StateFlow<String?> = _unitSummaryError.asStateFlow()

    private val _hasMoreActivity = MutableStateFlow(false)
    val hasMoreActivity: StateFlow<Boolean> = _hasMoreActivity.asStateFlow()

    private val _activityError = MutableStateFlow<String?>(null)
    val activityError: StateFlow<String?> = _activityError.asStateFlow()

    private val _isItemLoading = MutableStateFlow(false)
    val isItemLoading: StateFlow<Boolean> = _isItemLoading.asStateFlow()

    private val _itemError = MutableStateFlow<String?>(null)
    val itemError: StateFlow<String?> = _itemError.asStateFlow()

    private val _unitEventsError = MutableStateFlow<String?>(null)
    val unitEventsError: StateFlow<String?> = _unitEventsError.asStateFlow()

    private val _isCommenting = MutableStateFlow(false)
    val isCommenting: StateFlow<Boolean> = _isCommenting.asStateFlow()

    private val _reportReviewError = MutableStateFlow<String?>(null)
    val reportReviewError: StateFlow<String?> = _reportReviewError.asStateFlow()

    private val _proposalDecisionError = MutableStateFlow<String?>(null)
    val proposalDecisionError: StateFlow<String?> = _proposalDecisionError.asStateFlow()

    private val _uploadError = MutableStateFlow<String?>(null)
    val uploadError: StateFlow<String?> = _uploadError.asStateFlow()

    private val _isCommentsLoading = MutableStateFlow(false)
    val isCommentsLoading: StateFlow<Boolean> = _isCommentsLoading.asStateFlow()

    private val _commentError = MutableStateFlow<String?>(null)
    val commentError: StateFlow<String?> = _commentError.asStateFlow()

    private val _isUploading = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()

    private val _pendingUpload = MutableStateFlow<String?>(null)

    /**
     * Starts with six empty lists and a null, so screens can read formOptions before any options
     * have loaded.
     */
    private val _formOptions =
        MutableStateFlow(
            MinistryFormOptions(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                null,
            ),
        )
    val formOptions: StateFlow<MinistryFormOptions> = _formOptions.asStateFlow()

    private val _isFormOptionsLoading = MutableStateFlow(false)
    val isFormOptionsLoading: StateFlow<Boolean> = _isFormOptionsLoading.asStateFlow()

    private val _releaseHistory = MutableStateFlow<List<Any>>(emptyList())
    val releaseHistory: StateFlow<List<Any>> = _releaseHistory.asStateFlow()

    private val _isReleasesLoading = MutableStateFlow(false)
    val isReleasesLoading: StateFlow<Boolean> = _isReleasesLoading.asStateFlow()

    private val _isUpdatingRelease = MutableStateFlow(false)
    val isUpdatingRelease: StateFlow<Boolean> = _isUpdatingRelease.asStateFlow()

    private val _releaseError = MutableStateFlow<String?>(null)
    val releaseError: StateFlow<String?> = _releaseError.asStateFlow()

    /**
     * Only called for non-success results. Error passes the server's message through unchanged,
     * even if blank. Unauthorized and every other result map to fixed text.
     */
    private fun errorMessage(result: APIResult<*>): String =
        when (result) {
            is APIResult.Error -> result.message
            APIResult.Unauthorized -> "Sign in again to view this ministry."
            else -> "Unable to load ministry data. Please try again."
        }

    fun loadActivity(
        unitId: String?,
        eventId: String? = null,
        status: String? = null,
        limit: Int? = null,
        cursor: String? = null,
    ) {
        // Each call replaces the activity list with the page returned for the given cursor rather
        // than appending to it.
        viewModelScope.launch {
            _isActivityLoading.value = true
            _activityError.value = null
            when (val result = repository.getActivity(unitId, eventId, status, limit, cursor)) {
                is APIResult.Success -> _activity.value = result.data
                else -> _activityError.value = errorMessage(result)
            }
            _isActivityLoading.value = false
        }
    }

    fun loadRow(
        unitId: String,
        rowId: String,
        section: String? = null,
        view: String? = null,
    ) {
        // On failure the previous row detail is kept; only the error is set.
        viewModelScope.launch {
            _isRowLoading.value = true
            _rowError.value = null
            when (val result = repository.getRow(unitId, rowId, section, view)) {
                is APIResult.Success -> _rowDetail.value = result.data
                else -> _rowError.value = errorMessage(result)
            }
            _isRowLoading.value = false
        }
    }

    fun loadItem(
        unitId: String,
        itemId: String,
        section: String? = null,
        view: String? = null,
    ) {
        // On failure the previous item detail is kept; only the error is set.
        viewModelScope.launch {
            _isItemLoading.value = true
            _itemError.value = null
            when (val result = repository.getItem(unitId, itemId, section, view)) {
                is APIResult.Success -> _itemDetail.value = result.data
                else -> _itemError.value = errorMessage(result)
            }
            _isItemLoading.value = false
        }
    }

    fun publishAssignment(
        assignmentId: String,
        slotId: String?,
        note: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit = {},
    ) {
        // One roster action at a time.
        if (_isVolunteerActionRunning.value) {
            return
        }
        // viewModelScope runs on Dispatchers.Main.immediate. When this is called on the main
        // thread, the coroutine runs up to the repository call before launch returns, so the busy
        // flag is already set for the next call.
        viewModelScope.launch {
            _isVolunteerActionRunning.value = true
            _volunteerActionError.value = null
            val result = repository.publishAssignment(assignmentId, slotId, note)
            // The flag is cleared before the callbacks run, so onSuccess or onError can start
            // another roster action without the guard dropping it.
            _isVolunteerActionRunning.value = false
            if (result is APIResult.Success) {
                onSuccess()
            } else {
                val message = errorMessage(result)
                _volunteerActionError.value = message
                onError(message)
            }
        }
    }

    fun confirmRelease(
        releaseId: String,
        note: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit = {},
    ) {
        // Shares _isVolunteerActionRunning and _volunteerActionError with publishAssignment, so a
        // release confirmation is dropped while an assignment is being published, and the reverse.
        // A dropped call invokes neither callback.
        if (_isVolunteerActionRunning.value) {
            return
        }
        viewModelScope.launch {
            _isVolunteerActionRunning.value = true
            _volunteerActionError.value = null
            val result = repository.confirmRelease(releaseId, note)
            _isVolunteerActionRunning.value = false
            if (result is APIResult.Success) {
                onSuccess()
            } else {
                val message = errorMessage(result)
                _volunteerActionError.value = message
                onError(message)
            }
        }
    }

    /**
     * The summary result fills unitStats. On failure earlier stats stay visible next to the error.
     */
    fun loadUnitSummary(unitId: String) {
        viewModelScope.launch {
            _isUnitSummaryLoading.value = true
            _unitSummaryError.value = null
            when (val result = repository.getUnitSummary(unitId)) {
                is APIResult.Success -> _unitStats.value = result.data
                else -> _unitSummaryError.value = errorMessage(result)
            }
            _isUnitSummaryLoading.value = false
        }
    }

    fun loadPendingApprovals() {
        viewModelScope.launch {
            _isApprovalsLoading.value = true
            _approvalsError.value = null
            when (val result = repository.getPendingApprovals()) {
                is APIResult.Success -> _pendingApprovals.value = result.data
                else -> _approvalsError.value = errorMessage(result)
            }
            _isApprovalsLoading.value = false
        }
    }

    /**
     * The event is fetched for the given unit. On failure the previous detail stays while
     * eventError is set.
     */
    fun loadEvent(eventId: String, unitId: String) {
        viewModelScope.launch {
            _isEventLoading.value = true
            _eventError.value = null
            when (val result = repository.getEvent(eventId, unitId)) {
                is APIResult.Success -> _eventDetail.value = result.data
                else -> _eventError.value = errorMessage(result)
            }
            _isEventLoading.value = false
        }
    }

    fun loadEventEvaluations(eventId: String) {
        viewModelScope.launch {
            // No loading flag is kept for evaluations. On failure the previously loaded list is
            // left in place.
            _evaluationError.value = null
            when (val result = repository.getEventEvaluations(eventId)) {
                is APIResult.Success -> _evaluations.value = result.data
                else -> _evaluationError.value = errorMessage(result)
            }
        }
    }

    /**
     * Proposal and comments load in two independent coroutines, each with its own loading flag and
     * error. A failure in one leaves the other's data and state untouched.
     */
    fun loadProposal(proposalId: String) {
        viewModelScope.launch {
            _isProposalLoading.value = true
            _proposalError.value = null
            when (val result = repository.getProposal(proposalId)) {
                is APIResult.Success -> _proposal.value = result.data
                else -> _proposalError.value = errorMessage(result)
            }
            _isProposalLoading.value = false
        }
        viewModelScope.launch {
            _isCommentsLoading.value = true
            _commentError.value = null
            when (val result = repository.getProposalComments(proposalId)) {
                is APIResult.Success -> _proposalComments.value = result.data
                else -> _commentError.value = errorMessage(result)
            }
            _isCommentsLoading.value = false
        }
    }

    fun loadReport(reportId: String) {
        viewModelScope.launch {
            _isReportLoading.value = true
            // A failed report load goes to actionMessage rather than a report-specific error, and
            // it stays there until clearActionMessage is called.
            when (val result = repository.getReport(reportId)) {
                is APIResult.Success -> _report.value = result.data
                else -> _actionMessage.value = errorMessage(result)
            }
            _isReportLoading.value = false
        }
    }

    /**
     * onResult receives null on success and the error text otherwise. The same text is also stored
     * in formError.
     */
    fun submitUnitForm(unitId: String, body: JsonObject, onResult: (String?) -> Unit) {
        viewModelScope.launch {
            _isSubmittingForm.value = true
            _formError.value = null
            val result = repository.submitUnitForm(unitId, body)
            _isSubmittingForm.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _formError.value = message
                onResult(message)
            }
        }
    }

    /**
     * onResult receives null on success and the error text otherwise. The same text is also stored
     * in evaluationSubmitError.
     */
    fun submitEventEvaluation(eventId: String, payload: EventEvaluationPayload, onResult: (String?) -> Unit) {
        viewModelScope.launch {
            _isSubmittingEvaluation.value = true
            _evaluationSubmitError.value = null
            val result = repository.submitEventEvaluation(eventId, payload)
            _isSubmittingEvaluation.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _evaluationSubmitError.value = message
                onResult(message)
            }
        }
    }

    fun selectFilter(filter: String?) {
        // The selection is updated before the request, so the chosen filter shows at once. On
        // failure the previous results stay in filterResults.
        _selectedFilter.value = filter
        viewModelScope.launch {
            _filterError.value = null
            when (val result = repository.getFilteredSummary(filter)) {
                is APIResult.Success -> _filterResults.value = result.data
                else -> _filterError.value = errorMessage(result)
            }
        }
    }

    fun decideProposal(proposalId: String, approved: Boolean, onResult: (String?) -> Unit) {
        // A call made while a decision is in flight returns without invoking onResult.
        if (_isDecidingProposal.value) {
            return
        }
        viewModelScope.launch {
            _isDecidingProposal.value = true
            _proposalDecisionError.value = null
            val result = repository.decideProposal(proposalId, approved)
            _isDecidingProposal.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _proposalDecisionError.value = message
                onResult(message)
            }
        }
    }

    fun reviewReport(reportId: String, approved: Boolean, onResult: (String?) -> Unit) {
        // Review requests are serialized on their own flag. A rejected call gets no onResult.
        if (_isReviewingReport.value) {
            return
        }
        viewModelScope.launch {
            _isReviewingReport.value = true
            _reportReviewError.value = null
            val result = repository.reviewReport(reportId, approved)
            _isReviewingReport.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _reportReviewError.value = message
                onResult(message)
            }
        }
    }

    fun submitProposal(proposalId: String, onResult: (String?) -> Unit) {
        // Uses the same busy flag and error flow as decideProposal, so submitting and deciding a
        // proposal exclude each other and report errors in the same place.
        if (_isDecidingProposal.value) {
            return
        }
        viewModelScope.launch {
            _isDecidingProposal.value = true
            _proposalDecisionError.value = null
            val result = repository.submitProposal(proposalId)
            _isDecidingProposal.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _proposalDecisionError.value = message
                onResult(message)
            }
        }
    }

    fun uploadProposalAttachment(
        onResult: (String?) -> Unit,
        proposalId: String,
        fileName: String,
        mimeType: String,
        caption: String?,
        fileBytes: ByteArray,
    ) {
        // Only one upload at a time. A rejected call returns without onResult.
        if (_isUploading.value) {
            return
        }
        viewModelScope.launch {
            _isUploading.value = true
            _uploadError.value = null
            // The repository takes the bytes second, before the name and type, unlike this
            // function's parameter order.
            val result = repository.uploadProposalAttachment(proposalId, fileBytes, fileName, mimeType, caption)
            _isUploading.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _uploadError.value = message
                onResult(message)
            }
        }
    }

    fun commentOnProposal(
        proposalId: String,
        comment: String?,
        fallbackError: String,
        onResult: (String?) -> Unit,
    ) {
        // Goes through runProposalAction, so commenting is blocked while any other proposal action
        // is running, and success reloads the proposal and comments.
        runProposalAction(proposalId, fallbackError, onResult) {
            repository.addProposalComment(proposalId, comment)
        }
    }

    fun assignSlotMember(
        eventId: String,
        unitId: String,
        slotId: String,
        memberId: String,
        note: String?,
        notify: Boolean,
        onResult: (String?) -> Unit,
    ) {
        // Unlike the other write actions there is no busy guard here, so each call sends its own
        // request and the last one to finish sets the flag and error.
        viewModelScope.launch {
            _isAssigningMember.value = true
            _slotError.value = null
            // The repository expects slot and member first and the event and unit ids last, unlike
            // this function's parameter order.
            val result = repository.assignSlotMember(slotId, memberId, note, notify, eventId, unitId)
            _isAssigningMember.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _slotError.value = message
                onResult(message)
            }
        }
    }

    /**
     * Shared runner for proposal actions. At most one runs at a time: a call made while another is
     * running returns without calling onResult. Unlike the other actions it writes no error flow;
     * the message reaches only the caller.
     */
    fun runProposalAction(
        proposalId: String,
        fallbackError: String,
        onResult: (String?) -> Unit,
        action: suspend () -> APIResult<*>,
    ) {
        if (_isProposalActionRunning.value) {
            return
        }
        viewModelScope.launch {
            _isProposalActionRunning.value = true
            val result = action()
            _isProposalActionRunning.value = false
            when (result) {
                is APIResult.Success -> {
                    // On success the proposal and its comments are reloaded, so the screen
                    // reflects the action's effect. This happens before onResult, but the reload
                    // runs in its own coroutines and finishes later.
                    loadProposal(proposalId)
                    onResult(null)
                }
                is APIResult.Error -> onResult(result.message.ifBlank { fallbackError })
                else -> onResult(fallbackError)
            }
        }
    }

    /**
     * actionMessage is only ever cleared here.
     */
    fun clearActionMessage() {
        _actionMessage.value = null
    }

    fun updateRelease(
        releaseId: String,
        status: String?,
        note: String?,
        onResult: (String?) -> Unit,
    ) {
        // A call made while a release update is in flight returns without invoking onResult.
        if (_isUpdatingRelease.value) {
            return
        }
        viewModelScope.launch {
            _isUpdatingRelease.value = true
            _releaseError.value = null
            val result = repository.updateRelease(releaseId, status, note)
            // Cleared before onResult, so the callback may start the next update.
            _isUpdatingRelease.value = false
            if (result is APIResult.Success) {
                onResult(null)
            } else {
                val message = errorMessage(result)
                _releaseError.value = message
                onResult(message)
            }
        }
    }

    fun loadOverview() {
        // The loading flag is set before launch rather than inside it, so a second call made
        // before the coroutine starts is already rejected here.
        if (_isOverviewLoading.value) {
            return
        }
        _isOverviewLoading.value = true
        _overviewError.value = null
        viewModelScope.launch {
            when (val result = repository.getOverview()) {
                is APIResult.Success -> _overview.value = result.data
                else -> _overviewError.value = errorMessage(result)
            }
            _isOverviewLoading.value = false
        }
    }

    /**
     * On failure the previous event list is kept.
     */
    fun loadUnitEvents(unitId: String) {
        viewModelScope.launch {
            _isUnitEventsLoading.value = true
            _unitEventsError.value = null
            when (val result = repository.getUnitEvents(unitId)) {
                is APIResult.Success -> _unitEvents.value = result.data
                else -> _unitEventsError.value = errorMessage(result)
            }
            _isUnitEventsLoading.value = false
        }
    }

    /**
     * On failure the previous report list is kept.
     */
    fun loadUnitReports(unitId: String) {
        viewModelScope.launch {
            _isUnitReportsLoading.value = true
            _unitReportsError.value = null
            when (val result = repository.getUnitReports(unitId)) {
                is APIResult.Success -> _unitReports.value = result.data
                else -> _unitReportsError.value = errorMessage(result)
            }
            _isUnitReportsLoading.value = false
        }
    }

    fun loadUnit(unitId: String) {
        // A cancelled load never reaches its final isUnitLoading = false. That is intended,
        // because this call sets the flag to true again straight away.
        unitLoadJob?.cancel()
        // Responses from an older request are ignored once a newer one has started.
        val requestId = ++unitRequestId
        // Detail, layout and error are cleared before the request starts, so while loading the
        // screen never shows the previous unit's data under the new unit id.
        _unitDetail.value = null
        _unitLayout.value = null
        _unitError.value = null
        _isUnitLoading.value = true
        unitLoadJob =
            viewModelScope.launch {
                val result = repository.getUnit(unitId)
                // The id is compared after the request returns because cancel() at the start of
                // loadUnit only takes effect at a suspension point. A response already on its way
                // back for an older id would otherwise overwrite the newer unit. Returning here
                // also skips the reset of isUnitLoading, so the flag stays owned by the newest
                // request.
                if (requestId != unitRequestId) return@launch
                when (result) {
                    is APIResult.Success -> _unitDetail.value = result.data
                    else -> _unitError.value = errorMessage(result)
                }
                _isUnitLoading.value = false
            }
    }
}
