/*
 * Holds the ministry module's screen state as StateFlows and runs its actions as coroutines in
 * viewModelScope against MinistryApiClient. Most directly written actions follow one shape: set a
 * busy flag and clear an error, await the repository, clear the flag, then store the data or map
 * the failure through errorMessage into an error flow and the caller's callback. Several actions
 * drop a call while their busy flag is set, and loadUnit also cancels the previous job and tags
 * each request with an id. The later members pass this view model to top-level coroutine helpers
 * and task objects. Those helpers can reach it through the public MutableStateFlow fields, the
 * public repository and the internal members.
 */
package app.ministry

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.resume.MinistryApiClient
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.ministry.model.AturcaraTemplateAddPayload
import com.melvaza.churchos.ministry.model.AturcaraTemplateRow
import com.melvaza.churchos.ministry.model.ChecklistTemplateItem
import com.melvaza.churchos.ministry.model.ClassifiedBudgetLine
import com.melvaza.churchos.ministry.model.DepartmentAccountResponse
import com.melvaza.churchos.ministry.model.DepartmentLedgerResponse
import com.melvaza.churchos.ministry.model.DepartmentMeetingRow
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import com.melvaza.churchos.ministry.model.DepartmentReconciliationResponse
import com.melvaza.churchos.ministry.model.EventAturcaraItem
import com.melvaza.churchos.ministry.model.EventChecklistItem
import com.melvaza.churchos.ministry.model.EventEvaluationPayload
import com.melvaza.churchos.ministry.model.EventMetaResponse
import com.melvaza.churchos.ministry.model.EventWorkspaceResponse
import com.melvaza.churchos.ministry.model.KomselCell
import com.melvaza.churchos.ministry.model.MinistryAnalyticsResponse
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.ministry.model.MinistryEventDetailResponse
import com.melvaza.churchos.ministry.model.MinistryEventItem
import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import com.melvaza.churchos.ministry.model.MinistryProposalItem
import com.melvaza.churchos.ministry.model.MinistryReportItem
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.ministry.model.MyDutyItem
import com.melvaza.churchos.ministry.model.ProposalBudgetFillPayload
import com.melvaza.churchos.ministry.model.ProposalCalendarEvent
import com.melvaza.churchos.ministry.model.ProposalComment
import com.melvaza.churchos.ministry.model.ProposalDecisionPayload
import com.melvaza.churchos.ministry.model.ProposalDetail
import com.melvaza.churchos.ministry.model.ProposalDetailResponse
import com.melvaza.churchos.ministry.model.ProposalListCan
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.ministry.model.ProposalUpdatePayload
import com.melvaza.churchos.ministry.model.ReportBudgetLineInput
import com.melvaza.churchos.ministry.model.ReportDecisionPayload
import com.melvaza.churchos.ministry.model.ReportDetailResponse
import com.melvaza.churchos.ministry.model.ReportMetaResponse
import com.melvaza.churchos.ministry.model.ReportSubmitPayload
import com.melvaza.churchos.ministry.model.RosterConflict
import com.melvaza.churchos.ministry.model.VolunteerAssignMemberPayload
import com.melvaza.churchos.ministry.model.VolunteerCrossRelease
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.ministry.model.VolunteerRole
import com.melvaza.churchos.ministry.model.VolunteerServingSlot
import com.melvaza.churchos.ministry.model.VolunteerUnitMember
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ministry.ui.DateCheckJob
import kotlinx.serialization.json.JsonObject

/**
 * The repository is a public val, so code given this view model can issue its own requests through
 * the same client.
 */
class MinistryViewModel(
    val repository: MinistryApiClient,
) : ViewModel() {
    /**
     * Holds only the newest unit load; loadUnit cancels it before starting the next one.
     */
    private var unitLoadJob: Job? = null
    /**
     * Rises by one on each loadUnit call and is never reset, so the newest request always holds
     * the largest id. It is internal so code outside the class that receives a requestId can
     * compare it with the current value.
     */
    internal var unitRequestId = 0

    /**
     * Written only on success by loadOverview, so a failed reload keeps the last overview and
     * reports through overviewError instead.
     */
    val overview = MutableStateFlow<MinistryOverviewResponse?>(null)

    /**
     * Cleared synchronously by loadOverview before its coroutine starts, so a retry hides the old
     * message at once.
     */
    private val _overviewError = MutableStateFlow<String?>(null)
    val overviewError: StateFlow<String?> = _overviewError.asStateFlow()

    private val _units = MutableStateFlow<List<Any>>(emptyList())
    val units: StateFlow<List<Any>> = _units.asStateFlow()

    val departments = MutableStateFlow<List<MinistryUnit>>(emptyList())

    private val _members = MutableStateFlow<List<Any>>(emptyList())
    val members: StateFlow<List<Any>> = _members.asStateFlow()

    private val _roles = MutableStateFlow<List<Any>>(emptyList())
    val roles: StateFlow<List<Any>> = _roles.asStateFlow()

    private val _upcomingEvents = MutableStateFlow<List<Any>>(emptyList())
    val upcomingEvents: StateFlow<List<Any>> = _upcomingEvents.asStateFlow()

    private val _selectedEvent = MutableStateFlow<Any?>(null)
    val selectedEvent: StateFlow<Any?> = _selectedEvent.asStateFlow()

    /**
     * Public and mutable; loadEvent writes it only when the request succeeds.
     */
    val eventDetail = MutableStateFlow<MinistryEventDetailResponse?>(null)

    private val _isEventLoading = MutableStateFlow(false)
    /**
     * Exposed as the same MutableStateFlow instance rather than a read-only view, so a write from
     * outside changes the flag loadEvent sets and clears.
     */
    val isEventLoading: MutableStateFlow<Boolean> = _isEventLoading

    private val _eventError = MutableStateFlow<String?>(null)
    val eventError: StateFlow<String?> = _eventError.asStateFlow()

    private val _eventEvaluation = MutableStateFlow<Any?>(null)
    val eventEvaluation: StateFlow<Any?> = _eventEvaluation.asStateFlow()

    private val _isVolunteerActionRunning = MutableStateFlow(false)
    val isVolunteerActionRunning: StateFlow<Boolean> = _isVolunteerActionRunning.asStateFlow()

    private val _volunteerActionError = MutableStateFlow<String?>(null)
    val volunteerActionError: StateFlow<String?> = _volunteerActionError.asStateFlow()

    /**
     * Reset to null by every loadUnit call before its request starts, so a screen reading it sees
     * no unit while the new one loads.
     */
    val unitDetail = MutableStateFlow<MinistryDetailResponse?>(null)

    private val _rowDetail = MutableStateFlow<Any?>(null)
    val rowDetail: StateFlow<Any?> = _rowDetail.asStateFlow()

    private val _itemDetail = MutableStateFlow<Any?>(null)
    val itemDetail: StateFlow<Any?> = _itemDetail.asStateFlow()

    private val _rowError = MutableStateFlow<String?>(null)
    val rowError: StateFlow<String?> = _rowError.asStateFlow()

    private val _isOverviewLoading = MutableStateFlow(false)
    val isOverviewLoading: StateFlow<Boolean> = _isOverviewLoading.asStateFlow()

    /**
     * Set to true synchronously by loadUnit; per the comment inside loadUnit, only the newest
     * request may reset it.
     */
    val isUnitLoading = MutableStateFlow(false)

    private val _isReviewingReport = MutableStateFlow(false)
    val isReviewingReport: StateFlow<Boolean> = _isReviewingReport.asStateFlow()

    private val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()

    private val _unitLayout = MutableStateFlow<Any?>(null)
    val unitLayout: StateFlow<Any?> = _unitLayout.asStateFlow()

    /**
     * Cleared by loadUnit together with unitDetail and the layout at the start of each load.
     */
    val unitError = MutableStateFlow<String?>(null)

    private val _isSubmittingForm = MutableStateFlow(false)
    val isSubmittingForm: StateFlow<Boolean> = _isSubmittingForm.asStateFlow()

    private val _formError = MutableStateFlow<String?>(null)
    val formError: StateFlow<String?> = _formError.asStateFlow()

    private val _isRowLoading = MutableStateFlow(false)
    val isRowLoading: StateFlow<Boolean> = _isRowLoading.asStateFlow()

    private val _proposal = MutableStateFlow<ProposalDetailResponse?>(null)
    /**
     * The same instance as _proposal, so outside writes and loadProposal's writes land in one
     * flow.
     */
    val proposal: MutableStateFlow<ProposalDetailResponse?> = _proposal

    private val _proposalError = MutableStateFlow<String?>(null)
    val proposalError: StateFlow<String?> = _proposalError.asStateFlow()

    private val _report = MutableStateFlow<ReportDetailResponse?>(null)
    /**
     * The same instance as _report; loadReport replaces it only on success.
     */
    val report: MutableStateFlow<ReportDetailResponse?> = _report

    private val _isReportLoading = MutableStateFlow(false)
    /**
     * The same instance as _isReportLoading, which loadReport sets around its request.
     */
    val isReportLoading: MutableStateFlow<Boolean> = _isReportLoading

    private val _reportError = MutableStateFlow<String?>(null)
    private val _isExportingReport = MutableStateFlow(false)
    private val _exportError = MutableStateFlow<String?>(null)

    /**
     * loadProposal empties this list before fetching, so a newly opened proposal never shows the
     * previous proposal's comments while its own load.
     */
    val proposalComments = MutableStateFlow<List<ProposalComment>>(emptyList())

    private val _proposalAttachments = MutableStateFlow<List<Any>>(emptyList())
    val proposalAttachments: StateFlow<List<Any>> = _proposalAttachments.asStateFlow()

    private val _proposalHistory = MutableStateFlow<List<Any>>(emptyList())
    val proposalHistory: StateFlow<List<Any>> = _proposalHistory.asStateFlow()

    private val _isProposalLoading = MutableStateFlow(false)
    /**
     * The same instance as _isProposalLoading; only the detail request in loadProposal drives it,
     * not the comments request.
     */
    val isProposalLoading: MutableStateFlow<Boolean> = _isProposalLoading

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

    private val _releases = MutableStateFlow<List<VolunteerCrossRelease>>(emptyList())
    /**
     * Exposes _releases directly as a mutable flow, so code given the view model can replace the
     * list.
     */
    val releases: MutableStateFlow<List<VolunteerCrossRelease>> = _releases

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
    /**
     * The same instance as _uploadError, which uploadProposalAttachment clears at start and sets
     * on failure.
     */
    val uploadError: MutableStateFlow<String?> = _uploadError

    private val _isCommentsLoading = MutableStateFlow(false)
    val isCommentsLoading: StateFlow<Boolean> = _isCommentsLoading.asStateFlow()

    private val _commentError = MutableStateFlow<String?>(null)
    val commentError: StateFlow<String?> = _commentError.asStateFlow()

    private val _isUploading = MutableStateFlow(false)
    /**
     * The same instance as _isUploading, which uploadProposalAttachment checks to drop overlapping
     * uploads; a write from outside also affects that check.
     */
    val isUploading: MutableStateFlow<Boolean> = _isUploading

    private val _pendingUpload = MutableStateFlow<String?>(null)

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
     * Turns a non-success result into user text. An Error passes its own message through
     * unchanged, even when that message is blank. Unauthorized gets the fixed sign-in text, and
     * every other case gets the generic retry text. A Success passed here would also get the
     * generic text, so callers only use it after ruling Success out.
     */
    internal fun errorMessage(result: APIResult<*>): String =
        when (result) {
            is APIResult.Error -> result.message
            // Unauthorized is matched by equality, not by type, so it is a single object.
            APIResult.Unauthorized -> "Sign in again to view this ministry."
            else -> "Unable to load ministry data. Please try again."
        }

    /**
     * Approves a cross-release with the fixed decision "approve". The check and the result share
     * _isVolunteerActionRunning and _volunteerActionError with no other method shown here.
     * updateRelease and decideCrossRelease reach the same repository call under their own flags,
     * so they can run while this one is running.
     */
    fun confirmRelease(
        releaseId: String,
        note: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit = {},
    ) {
        // A confirmation made while another one runs is dropped; a dropped call invokes neither
        // callback.
        if (_isVolunteerActionRunning.value) {
            return
        }
        viewModelScope.launch {
            _isVolunteerActionRunning.value = true
            _volunteerActionError.value = null
            // A null note is sent as an empty string, so the repository always gets a non-null
            // note.
            val result = repository.decideCrossRelease(releaseId, "approve", note ?: "")
            // The flag is cleared before either callback runs, so onSuccess or onError may start
            // another confirmation without it being dropped.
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
     * On failure the previous detail stays while eventError is set.
     */
    fun loadEvent(eventId: String) {
        // Has no re-entry guard and no cancellation. Overlapping calls each write eventDetail when
        // their response arrives, so the response that arrives last is the one shown.
        viewModelScope.launch {
            // The error is cleared before the request, so a failed reload replaces any older
            // message instead of leaving it.
            _isEventLoading.value = true
            _eventError.value = null
            when (val result = repository.getMinistryEventDetail(eventId)) {
                is APIResult.Success -> eventDetail.value = result.data
                else -> _eventError.value = errorMessage(result)
            }
            _isEventLoading.value = false
        }
    }

    /**
     * Starts two independent coroutines, one for the detail and one for the comments. Each has its
     * own loading and error flags, so a failed comments request still lets the detail load, and
     * the reverse. runProposalAction calls this after every successful action, which refreshes
     * both parts.
     */
    fun loadProposal(proposalId: String) {
        viewModelScope.launch {
            _isProposalLoading.value = true
            _proposalError.value = null
            when (val result = repository.getProposalDetail(proposalId)) {
                is APIResult.Success -> _proposal.value = result.data
                else -> _proposalError.value = errorMessage(result)
            }
            _isProposalLoading.value = false
        }
        // This coroutine does not wait for the detail request; the two run side by side and may
        // finish in either order.
        viewModelScope.launch {
            _isCommentsLoading.value = true
            _commentError.value = null
            // The list is emptied before the fetch, so a failed comments request leaves it empty
            // rather than showing stale comments. The detail request above keeps its old value on
            // failure.
            proposalComments.value = emptyList()
            when (val result = repository.getProposalComments(proposalId)) {
                is APIResult.Success -> proposalComments.value = result.data.comments
                else -> _commentError.value = errorMessage(result)
            }
            _isCommentsLoading.value = false
        }
    }

    /**
     * Does not clear any error first. A failure is written to the shared _actionMessage rather
     * than a report-specific flow, and it stays there until clearActionMessage runs. The last
     * loaded report stays in place on failure.
     */
    fun loadReport(reportId: String) {
        viewModelScope.launch {
            _isReportLoading.value = true
            when (val result = repository.getReportDetail(reportId)) {
                is APIResult.Success -> _report.value = result.data
                else -> _actionMessage.value = errorMessage(result)
            }
            _isReportLoading.value = false
        }
    }

    /**
     * Posts the JSON body as a department account transaction for unitId. Unlike decideProposal,
     * it does not check isSubmittingForm before launching, so each call sends its own request.
     * onResult gets null on success or the errorMessage text on failure.
     */
    fun submitUnitForm(unitId: String, body: JsonObject, onResult: (String?) -> Unit) {
        viewModelScope.launch {
            _isSubmittingForm.value = true
            _formError.value = null
            val result = repository.createDepartmentAccountTransaction(unitId, body)
            // The busy flag is cleared before the callback, so a caller reacting to the result
            // sees the form as idle.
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
     * Sends the evaluation straight to the repository and reports a nullable message.
     * submitEvaluation further down sends the same payload type through a task object with a
     * Boolean callback instead.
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

    /**
     * Maps approved to the decision string: true sends "approve" and false sends "reject". The
     * busy flag and error flow are shared with submitProposal, so a decision in flight drops a
     * submit and the reverse, and the latest failure of either shows in proposalDecisionError. The
     * overload taking an action string and a note follows a different path.
     */
    fun decideProposal(proposalId: String, approved: Boolean, onResult: (String?) -> Unit) {
        if (_isDecidingProposal.value) {
            return
        }
        viewModelScope.launch {
            _isDecidingProposal.value = true
            _proposalDecisionError.value = null
            // The payload carries only the decision string; no note is sent on this path.
            val result = repository.decideProposal(proposalId, ProposalDecisionPayload(if (approved) "approve" else "reject"))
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

    /**
     * Reviews a report with "approve" or "reject" taken from approved. It drops a call while
     * _isReviewingReport is set, and the callback gets null on success or the mapped message on
     * failure.
     */
    fun reviewReport(reportId: String, approved: Boolean, onResult: (String?) -> Unit) {
        if (_isReviewingReport.value) {
            return
        }
        viewModelScope.launch {
            _isReviewingReport.value = true
            _reportReviewError.value = null
            val result = repository.decideReport(reportId, ReportDecisionPayload(if (approved) "approve" else "reject"))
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

    /**
     * Guarded by _isDecidingProposal, the same flag decideProposal uses, even though it submits
     * rather than decides.
     */
    fun submitProposal(proposalId: String, onResult: (String?) -> Unit) {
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

    /**
     * The callback comes first in this parameter list. An upload is dropped while another runs,
     * and a dropped call does not invoke onResult.
     */
    fun uploadProposalAttachment(
        onResult: (String?) -> Unit,
        proposalId: String,
        fileName: String,
        mimeType: String,
        caption: String?,
        fileBytes: ByteArray,
    ) {
        if (_isUploading.value) {
            return
        }
        viewModelScope.launch {
            _isUploading.value = true
            _uploadError.value = null
            // The repository takes the bytes last, unlike this function's parameter order.
            val result = repository.uploadProposalAttachment(proposalId, fileName, mimeType, caption ?: "", fileBytes)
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

    /**
     * Routes through runProposalAction, so it shares that method's single busy flag with voting
     * and poll changes. After success the proposal and its comments reload. A null comment is sent
     * as an empty string.
     */
    fun commentOnProposal(
        proposalId: String,
        comment: String?,
        fallbackError: String,
        onResult: (String?) -> Unit,
    ) {
        runProposalAction(proposalId, fallbackError, onResult) {
            repository.addProposalComment(proposalId, comment.orEmpty())
        }
    }

    /**
     * Runs one proposal action under _isProposalActionRunning, so only one comment, vote or poll
     * change runs at a time and extra calls are dropped without a callback. No error flow is
     * written here; the message goes only to onResult. For example, Error("") gives fallbackError,
     * Error("Closed") gives "Closed", and Unauthorized also gives fallbackError rather than the
     * errorMessage text.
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
            // Inside the action lambdas passed by callers, this refers to the view model, because
            // the lambda type has no receiver.
            val result = action()
            _isProposalActionRunning.value = false
            when (result) {
                is APIResult.Success -> {
                    // loadProposal only launches its coroutines and returns, so onResult(null)
                    // runs before the refreshed proposal has arrived.
                    loadProposal(proposalId)
                    onResult(null)
                }
                is APIResult.Error -> onResult(result.message.ifBlank { fallbackError })
                else -> onResult(fallbackError)
            }
        }
    }

    /**
     * Clears the message that loadReport writes when its request fails.
     */
    fun clearActionMessage() {
        _actionMessage.value = null
    }

    /**
     * Sends status as the decision string to the same repository call confirmRelease uses. A null
     * status or note becomes an empty string. Its own flag _isUpdatingRelease guards it, so it
     * does not block a confirmRelease running at the same time, or the reverse.
     */
    fun updateRelease(
        releaseId: String,
        status: String?,
        note: String?,
        onResult: (String?) -> Unit,
    ) {
        if (_isUpdatingRelease.value) {
            return
        }
        viewModelScope.launch {
            _isUpdatingRelease.value = true
            _releaseError.value = null
            val result = repository.decideCrossRelease(releaseId, status ?: "", note ?: "")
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

    /**
     * Sets the busy flag and clears the error synchronously before launching, so a second call on
     * the same thread is dropped even before the coroutine starts. A dropped call changes nothing.
     * On failure the previous overview stays and overviewError gets the message.
     */
    fun loadOverview() {
        if (_isOverviewLoading.value) {
            return
        }
        _isOverviewLoading.value = true
        _overviewError.value = null
        viewModelScope.launch {
            when (val result = repository.getMinistryOverview()) {
                is APIResult.Success -> overview.value = result.data
                else -> _overviewError.value = errorMessage(result)
            }
            _isOverviewLoading.value = false
        }
    }

    fun loadUnit(unitId: String) {
        // Cancelling the older job stops it at its next suspension point; the request id below
        // covers a response that is already past that point.
        unitLoadJob?.cancel()
        // Responses from an older request are ignored once a newer one has started.
        val requestId = ++unitRequestId
        // Everything is cleared before the coroutine starts, so the screen never shows the
        // previous unit's detail or layout under the new unit id.
        unitDetail.value = null
        _unitLayout.value = null
        unitError.value = null
        isUnitLoading.value = true
        unitLoadJob =
            viewModelScope.launch {
                // The id is compared after the request returns because cancel() at the start of
                // loadUnit only takes effect at a suspension point. A response already on its way
                // back for an older id would otherwise overwrite the newer unit. A stale request
                // also skips the reset of isUnitLoading, so the flag stays owned by the newest
                // request.
                loadMinistryDetailJob(this@MinistryViewModel, unitId, requestId)
            }
    }

    // ── State and actions of the coroutine pieces beside this file ──────────────────────────

    // Module-wide lists, filled by load() (MinistryLoadCoroutine.kt).
    val isLoading = MutableStateFlow(false)
    /**
     * Shared with loadReportMeta, which sets and clears it around its own request.
     */
    val errorState = MutableStateFlow<String?>(null)
    val toastMessage = MutableStateFlow<String?>(null)
    val cellGroups = MutableStateFlow<List<MinistryUnit>>(emptyList())
    val events = MutableStateFlow<List<MinistryEventItem>>(emptyList())
    val proposals = MutableStateFlow<List<MinistryProposalItem>>(emptyList())
    val proposalCan = MutableStateFlow<ProposalListCan?>(null)
    val reports = MutableStateFlow<List<MinistryReportItem>>(emptyList())
    val pendingCount = MutableStateFlow<Int?>(null)
    /**
     * Written by setSelectedUnit and also directly, since it is public and mutable.
     */
    val selectedUnit = MutableStateFlow<String?>(null)
    val discardedProposals = MutableStateFlow<List<MinistryProposalItem>>(emptyList())
    val discardedReports = MutableStateFlow<List<MinistryReportItem>>(emptyList())
    /**
     * Holds the action centre state; loadActionCentre fills it through the task object it runs.
     */
    val actionCentreState = MutableStateFlow<ActionCentreState?>(null)
    val analytics = MutableStateFlow<MinistryAnalyticsResponse?>(null)
    val analyticsLoading = MutableStateFlow(false)
    val analyticsError = MutableStateFlow<String?>(null)

    /**
     * A plain setter; it triggers no load, so a caller that needs the unit's data must call
     * loadUnit as well.
     */
    fun setSelectedUnit(unit: String?) {
        selectedUnit.value = unit
    }

    /**
     * Has no guard; every call launches a new loadMinistry coroutine, so repeated calls run side
     * by side.
     */
    fun load() {
        viewModelScope.launch { loadMinistry(this@MinistryViewModel) }
    }

    /** Reloads the discarded proposals and reports. */
    fun refresh() {
        viewModelScope.launch { loadMinistryProposalsAndReports(this@MinistryViewModel) }
    }

    fun loadActionCentre() {
        // The task gets the launched coroutine's own scope as run's argument, so any coroutine it
        // starts there is a child of this one and is cancelled with viewModelScope.
        viewModelScope.launch { LoadMinistryOverview(this@MinistryViewModel).run(this) }
    }

    fun loadAnalytics() {
        viewModelScope.launch { loadMinistryAnalytics(this@MinistryViewModel) }
    }

    /**
     * These internal suspend functions return whatever their helper returns, for use by code in
     * the same module that holds this view model.
     */
    internal suspend fun fetchPendingProposals() = loadPendingProposals(this)

    internal suspend fun fetchProposals() = LoadAllProposals(this).load()

    internal suspend fun fetchPendingReports() = LoadPendingReports(this).load()

    internal suspend fun fetchReports() = LoadAllReports(this).load()

    /**
     * Always asks for the whole year with the fixed filter "all".
     */
    internal suspend fun fetchEvents(year: Int) = repository.getMinistryEvents(year, "all")

    /**
     * The date goes out as LocalDate.toString, the ISO-8601 form yyyy-MM-dd. The mode is fixed to
     * "sunday" and unitId is always null, so the overview is not narrowed to one unit.
     */
    internal suspend fun fetchVolunteerOverview(year: Int, date: LocalDate) =
        repository.getVolunteerOverview("sunday", sunday = date.toString(), unitId = null, year = year)

    // Unit detail settings (SaveMinistrySettings.kt).
    val settingsSaving = MutableStateFlow(false)
    val settingsError = MutableStateFlow<String?>(null)

    // Department pages: meetings, newcomers, finance account and ledger.
    val departmentMeetings = MutableStateFlow<List<DepartmentMeetingRow>>(emptyList())
    val departmentMeetingsLoading = MutableStateFlow(false)
    val departmentMeetingsError = MutableStateFlow<String?>(null)
    val meetingCreating = MutableStateFlow(false)
    val departmentNewcomers = MutableStateFlow<List<DepartmentNewcomerRow>>(emptyList())
    val departmentNewcomersLoading = MutableStateFlow(false)
    val departmentNewcomersError = MutableStateFlow<String?>(null)
    val komselGroups = MutableStateFlow<List<KomselCell>>(emptyList())
    val followUpSaving = MutableStateFlow(false)
    val createError = MutableStateFlow<String?>(null)
    val departmentAccount = MutableStateFlow<DepartmentAccountResponse?>(null)
    val departmentAccountLoading = MutableStateFlow(false)
    val departmentAccountError = MutableStateFlow<String?>(null)
    val detail = MutableStateFlow<DepartmentFundBalanceResponse?>(null)
    val departmentLedger = MutableStateFlow<DepartmentLedgerResponse?>(null)
    val departmentReconciliation = MutableStateFlow<DepartmentReconciliationResponse?>(null)
    val ledgerLoading = MutableStateFlow(false)
    val ledgerSaving = MutableStateFlow(false)
    val ledgerError = MutableStateFlow<String?>(null)

    fun createDepartmentMeeting(unitId: String, title: String, date: String, location: String?) {
        // Only a failure is acted on here, and it writes the helper's message into
        // departmentMeetingsError. A success leaves that flow unchanged, so clearing an old error
        // is left to the helper.
        viewModelScope.launch { createMeetingCoroutine(this@MinistryViewModel, unitId, title, date, location) { ok, message -> if (!ok) departmentMeetingsError.value = message } }
    }

    fun loadDepartmentNewcomers(unitId: String) {
        // The package-qualified name selects the top-level function that takes the view model, not
        // this member of the same name.
        viewModelScope.launch { app.ministry.loadDepartmentNewcomers(this@MinistryViewModel, unitId) }
    }

    fun referNewcomerToKomsel(unitId: String, row: DepartmentNewcomerRow, cellUnitId: String) {
        // Only row.id is sent, and the completion callback is empty, so the caller learns nothing
        // about the outcome from this method.
        viewModelScope.launch { PlaceNewcomerTask(this@MinistryViewModel, unitId, row.id, cellUnitId) {}() }
    }

    fun recordNewcomerFollowUp(unitId: String, row: DepartmentNewcomerRow, outcome: String, note: String, nextDate: String) {
        // Blank parts are dropped before joining with " — ". For example, outcome "Called" with
        // note "" gives "Called"; outcome "Called" with note "Will visit" gives "Called — Will
        // visit"; two blanks give "".
        viewModelScope.launch { submitNewcomerFollowUpCoroutine(false, nextDate, listOf(outcome, note).filter { it.isNotBlank() }.joinToString(" — "), unitId, row.id) {} }
    }

    fun loadDepartmentAccount(unitId: String) {
        // The two loads run as separate coroutines side by side, and neither waits for the other.
        viewModelScope.launch { loadFinanceJob(this@MinistryViewModel, unitId) }
        viewModelScope.launch { loadDepartmentDetail(this@MinistryViewModel, unitId) }
    }

    fun loadLedger(unitId: String) {
        // Launched without any guard, so overlapping calls each run the ledger sync.
        viewModelScope.launch { syncDepartmentLedger(unitId) }
    }

    // Department templates (checklist and aturcara).
    val aturcaraTemplateRows = MutableStateFlow<List<AturcaraTemplateRow>>(emptyList())
    val checklistTemplateItems = MutableStateFlow<List<ChecklistTemplateItem>>(emptyList())
    val templateSaving = MutableStateFlow(false)
    val templateError = MutableStateFlow<String?>(null)

    fun loadAturcaraTemplate(departmentId: String) {
        // With two arguments the call resolves to the top-level function, not this one-argument
        // member, so it does not recurse.
        viewModelScope.launch { loadAturcaraTemplate(this@MinistryViewModel, departmentId) }
    }

    fun loadChecklistTemplate(departmentId: String) {
        viewModelScope.launch { loadChecklistTemplate(this@MinistryViewModel, departmentId) }
    }

    fun moveAturcaraRow(departmentId: String, row: AturcaraTemplateRow, up: Boolean) {
        // Passes null for the status and "up" or "down" for the direction, so a move changes only
        // the order.
        viewModelScope.launch { UpdateAturcaraRowTask(this@MinistryViewModel, departmentId, row.id, null, if (up) "up" else "down")() }
    }

    /** [inactive] is the row's current struck-through state; the row switches to the other one. */
    fun toggleAturcaraRow(departmentId: String, row: AturcaraTemplateRow, inactive: Boolean) {
        // For example, inactive = true sends "active" and inactive = false sends "inactive"; the
        // direction is null, so the order stays.
        viewModelScope.launch { UpdateAturcaraRowTask(this@MinistryViewModel, departmentId, row.id, if (inactive) "active" else "inactive", null)() }
    }

    fun moveChecklistItem(departmentId: String, item: ChecklistTemplateItem, up: Boolean) {
        // Checklist counterpart of moveAturcaraRow: a null status with "up" or "down".
        viewModelScope.launch { UpdateChecklistTemplateItemTask(this@MinistryViewModel, departmentId, item.id, null, if (up) "up" else "down")() }
    }

    fun toggleChecklistItem(departmentId: String, item: ChecklistTemplateItem, inactive: Boolean) {
        // Sends the opposite of the given state, as toggleAturcaraRow does, with a null direction.
        viewModelScope.launch { UpdateChecklistTemplateItemTask(this@MinistryViewModel, departmentId, item.id, if (inactive) "active" else "inactive", null)() }
    }

    fun addAturcaraRow(departmentId: String, payload: AturcaraTemplateAddPayload, onDone: () -> Unit) {
        // onDone is passed to the task unchanged, so when it runs depends on that task.
        viewModelScope.launch { addAturcaraTemplateTask(this@MinistryViewModel, departmentId, payload, onDone) }
    }

    fun addChecklistItem(departmentId: String, title: String, onDone: () -> Unit) {
        viewModelScope.launch { addChecklistTemplateItemTask(this@MinistryViewModel, departmentId, title, onDone) }
    }

    // Events: meta, workspace, checklist, aturcara.
    val eventMeta = MutableStateFlow<EventMetaResponse?>(null)
    val workspaceData = MutableStateFlow<EventWorkspaceResponse?>(null)
    val checklistItems = MutableStateFlow<List<EventChecklistItem>?>(null)
    val aturcaraItems = MutableStateFlow<List<EventAturcaraItem>?>(null)
    val workspaceLoading = MutableStateFlow(false)
    val updating = MutableStateFlow(false)

    fun loadEventWorkspace(eventId: String) {
        viewModelScope.launch { loadEventWorkspaceTask(this@MinistryViewModel, eventId) }
    }

    /**
     * The whole item is passed, not a target state; the helper works out the change from it.
     */
    fun toggleEventChecklistItem(eventId: String, item: EventChecklistItem) {
        viewModelScope.launch { updateChecklistItem(this@MinistryViewModel, eventId, item) }
    }

    /**
     * onResult is handed to the helper as is and reports only success or failure.
     */
    fun postWorkspaceMessage(eventId: String, text: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch { sendWorkspaceMessage(eventId, text, onResult) }
    }

    fun submitEvaluation(eventId: String, payload: EventEvaluationPayload, onResult: (Boolean) -> Unit = {}) {
        // The default onResult does nothing, so a caller may fire and forget. Unlike
        // submitEventEvaluation, this path sets no flag in this class.
        viewModelScope.launch { SubmitEventEvaluation(this@MinistryViewModel, eventId, payload, onResult).submit() }
    }

    fun updateEventStatus(eventId: String, status: String, progressPercent: Int, note: String?, onResult: (Boolean) -> Unit) {
        viewModelScope.launch { updateEventStatusJob(this@MinistryViewModel, eventId, status, progressPercent, note, onResult) }
    }

    // Volunteers, rota and serving duties.
    val volunteerSlots = MutableStateFlow<List<VolunteerServingSlot>>(emptyList())
    val unitMembers = MutableStateFlow<List<VolunteerUnitMember>>(emptyList())
    val volunteerRoles = MutableStateFlow<List<VolunteerRole>>(emptyList())
    val volunteerLoading = MutableStateFlow(false)
    val rosterBusy = MutableStateFlow(false)
    val rosterConflict = MutableStateFlow<RosterConflict?>(null)
    val statusMessage = MutableStateFlow<String?>(null)
    val volunteerOverview = MutableStateFlow<VolunteerOverviewResponse?>(null)
    val duties = MutableStateFlow<List<MyDutyItem>>(emptyList())
    val scheduleLoading = MutableStateFlow(false)
    val scheduleError = MutableStateFlow<String?>(null)
    val assignmentBusy = MutableStateFlow(false)
    val assignmentMessage = MutableStateFlow<String?>(null)
    val assignmentError = MutableStateFlow<String?>(null)

    fun refreshRoster(ministryId: String, eventId: String) {
        // The ministry and event ids are passed together, so the overview is loaded for that pair.
        viewModelScope.launch { loadVolunteerOverview(this@MinistryViewModel, ministryId, eventId) }
    }

    /** This Sunday's serving overview, then the member's own duties. */
    fun loadSchedule() {
        // The mode is fixed to "sunday" and every filter argument is null.
        viewModelScope.launch { volunteerScheduleCoroutine(this@MinistryViewModel, "sunday", null, null, null, null) }
    }

    fun submitAssignment(assignmentId: String, action: String, note: String?, onResult: (Boolean) -> Unit) {
        // A null note becomes an empty string. loadSchedule is passed as a callback, so the task
        // can reload the schedule after updating the assignment. The task takes note, action and
        // assignmentId in that order, not the order of this method's parameters.
        viewModelScope.launch { UpdateAssignmentStatus(this@MinistryViewModel, note ?: "", action, assignmentId, { loadSchedule() }, onResult).update() }
    }

    // Cross-releases.
    val releasesLoading = MutableStateFlow(false)
    val releasesError = MutableStateFlow<String?>(null)
    val decisionLoading = MutableStateFlow(false)
    val decisionError = MutableStateFlow<String?>(null)
    val decisionMessage = MutableStateFlow<String?>(null)

    fun loadReleases() {
        // No guard; each call launches its own load.
        viewModelScope.launch { loadReleasesJob(this@MinistryViewModel) }
    }

    /** Decides a cross-release with the decider's note; the releases reload afterwards. */
    fun decideCrossRelease(releaseId: String, decision: String, note: String, onResult: (Boolean) -> Unit) {
        // A third path to the cross-release decision, beside confirmRelease and updateRelease. It
        // reports a Boolean and, unlike those two, passes the note through without a null fallback
        // because it cannot be null here.
        viewModelScope.launch { DecideCrossReleaseTask(this@MinistryViewModel, releaseId, decision, note, onResult)() }
    }

    // Proposal form.
    val formLoading = MutableStateFlow(false)
    val orgUnits = MutableStateFlow<List<OrgUnitItem>>(emptyList())
    val budgetLines = MutableStateFlow<List<ClassifiedBudgetLine>>(emptyList())
    val managerPolicies = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val scopeAccess = MutableStateFlow(false)
    val calendarEvents = MutableStateFlow<List<ProposalCalendarEvent>>(emptyList())
    /**
     * Nullable, so "no limit loaded" can be told apart from a limit of zero.
     */
    val eventProposalLimit = MutableStateFlow<Double?>(null)
    val routePreview = MutableStateFlow<List<String>?>(null)
    val submitting = MutableStateFlow(false)
    val saving = MutableStateFlow(false)
    val saveError = MutableStateFlow<String?>(null)

    fun loadProposalForm(proposal: ProposalDetail?) {
        // A missing proposal or a null start date is passed as an empty string.
        viewModelScope.launch { proposalsLoadCoroutine(this@MinistryViewModel, proposal?.startDate.orEmpty()) }
    }

    /**
     * Not launched: it wraps startDate in a Compose mutableStateOf, builds a DateCheckJob with
     * this view model, and returns whatever check() returns, on the calling thread.
     */
    fun loadBudgetLines(startDate: String) = DateCheckJob(mutableStateOf(startDate), this).check()

    fun createProposal(payload: ProposalSubmitPayload, onResult: (Result<String>) -> Unit) {
        viewModelScope.launch {
            proposalSubmitCoroutine(this@MinistryViewModel, payload) { id ->
                onResult(if (id != null) Result.success(id) else Result.failure(Exception("Unable to submit this proposal.")))
            }
        }
    }

    fun updateProposal(proposalId: String, payload: ProposalUpdatePayload, onResult: (Result<String>) -> Unit) {
        viewModelScope.launch {
            saveProposalJob(this@MinistryViewModel, proposalId, payload) { ok ->
                onResult(if (ok) Result.success(proposalId) else Result.failure(Exception(saveError.value)))
            }
        }
    }

    /**
     * Any non-Success result leaves reportMeta unchanged and sets no error, so a failure here
     * shows only as the loading flag going back to false.
     */
    fun loadReportMeta() {
        viewModelScope.launch {
            isLoading.value = true
            (repository.getReportMeta() as? APIResult.Success)?.let { reportMeta.value = it.data }
            isLoading.value = false
        }
    }

    /**
     * Declared after loadReportMeta but initialised during construction, so it already exists
     * before that method can be called.
     */
    val reportMeta = MutableStateFlow<ReportMetaResponse?>(null)

    /** Builds the report from the form's fields; blank optional fields are sent as null. */
    fun createReport(
        scope: String,
        organizationUnitId: String,
        proposalId: String,
        title: String,
        proposalType: String,
        summary: String,
        outcomes: String,
        challenges: String,
        nextSteps: String,
        startDate: String,
        endDate: String,
        location: String,
        attendance: String,
        notes: String,
        budgetLines: List<ReportBudgetLineInput>,
        submit: Boolean,
        onCreated: (String) -> Unit,
    ) {
        // For example, scope "ministry" sends a null organizationUnitId even if one was given, and
        // only "department" keeps a non-blank one. A blank proposalId becomes null, and an
        // attendance of " 45 " becomes 45 while "abc" becomes null. Title and summary are trimmed
        // but never nulled, and budget lines with a blank label are removed.
        val payload = ReportSubmitPayload(
            proposalId = proposalId.ifBlank { null },
            reportScope = scope,
            title = title.trim(),
            organizationUnitId = if (scope == "department") organizationUnitId.ifBlank { null } else null,
            reportType = proposalType,
            summary = summary.trim(),
            highlights = outcomes.trim().ifEmpty { null },
            challenges = challenges.trim().ifEmpty { null },
            followUpActions = nextSteps.trim().ifEmpty { null },
            startDate = startDate.trim().ifEmpty { null },
            endDate = endDate.trim().ifEmpty { null },
            location = location.trim().ifEmpty { null },
            attendanceActual = attendance.trim().toIntOrNull(),
            budgetActualNotes = notes.trim().ifEmpty { null },
            budgetLines = budgetLines.filter { it.label.isNotBlank() },
            submissionMode = "structured",
            submit = submit,
        )
        // onCreated runs only with a non-null id, so a failed create invokes no callback here.
        viewModelScope.launch { reportSubmitCoroutine(this@MinistryViewModel, payload) { id -> if (id != null) onCreated(id) } }
    }

    /** The approval route the server would give a proposal with these routing inputs. */
    fun previewApprovalRoute(
        scope: String,
        departmentId: String,
        fundingSource: String,
        budgetLine: ClassifiedBudgetLine?,
        outsideBudget: Boolean,
        budgetEstimate: String,
        startDate: String,
        eventId: String,
    ) {
        // A stand-alone payload built only for routing, so title and summary are empty and the
        // type is fixed to "event" with submit false. The budget estimate has its commas removed
        // before parsing: "1,250.50" gives 1250.5, and "abc" or "" gives null. A null budgetLine
        // leaves both budget source fields null.
        val payload = ProposalSubmitPayload(
            title = "",
            organizationUnitId = departmentId.ifBlank { null },
            proposalScope = scope,
            budgetSourceType = budgetLine?.source,
            budgetSourceId = budgetLine?.id,
            fundingSource = fundingSource,
            proposalType = "event",
            summary = "",
            startDate = startDate.trim().ifEmpty { null },
            budgetEstimate = budgetEstimate.replace(",", "").trim().toDoubleOrNull(),
            outsideBudget = outsideBudget,
            submissionMode = "structured",
            submit = false,
            eventId = eventId.ifBlank { null },
        )
        // The route goes into the view model's state through the helper rather than being
        // returned, so callers watch the matching flow, routePreview.
        viewModelScope.launch { loadRoutePreview(this@MinistryViewModel, payload) }
    }

    /** Uploads the proposal's document; with requestReview the proposal is then submitted for review. */
    fun uploadAttachment(proposalId: String, bytes: ByteArray, fileName: String?, mimeType: String?, requestReview: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            // A null fileName becomes "document" and a null mimeType becomes
            // "application/octet-stream"; the last argument is always "document".
            uploadAttachmentJob(this@MinistryViewModel, proposalId, bytes, fileName ?: "document", mimeType ?: "application/octet-stream", "document") { ok ->
                if (ok && requestReview) {
                    // A nested launch runs the submit step after the upload callback. onDone then
                    // runs after the submit step reports, whatever its result. When the upload
                    // fails or requestReview is false, onDone runs at once.
                    viewModelScope.launch { SubmitProposalJob(this@MinistryViewModel, proposalId) { onDone() }.run() }
                } else {
                    onDone()
                }
            }
        }
    }

    // Proposal and report detail actions.
    val proposalBusy = MutableStateFlow(false)
    val proposalActionError = MutableStateFlow<String?>(null)
    val isPosting = MutableStateFlow(false)
    val reportBusy = MutableStateFlow(false)
    val reportActionError = MutableStateFlow<String?>(null)

    /**
     * Unlike commentOnProposal, this reports a Boolean through its own task and does not use
     * runProposalAction's busy flag.
     */
    fun addComment(proposalId: String, text: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch { addProposalCommentTask(this@MinistryViewModel, proposalId, text, onResult) }
    }

    fun recallProposal(proposalId: String, onResult: (Boolean) -> Unit) {
        // The three-argument call resolves to the top-level recallProposal, not this two-argument
        // member, so it does not recurse.
        viewModelScope.launch { recallProposal(this@MinistryViewModel, proposalId, onResult) }
    }

    fun setProposalDiscarded(proposalId: String, discarded: Boolean, onResult: (Boolean) -> Unit) {
        // The discarded value is passed as given, so the same method both discards and restores.
        viewModelScope.launch { applyProposalDiscarded(proposalId, discarded, onResult) }
    }

    fun submitProposalForReview(proposalId: String, onResult: (Boolean) -> Unit) {
        // Uses the same task type as uploadAttachment's review step and reports a Boolean, unlike
        // submitProposal, which reports a message.
        viewModelScope.launch { SubmitProposalJob(this@MinistryViewModel, proposalId, onResult).run() }
    }

    fun decideProposal(proposalId: String, action: String, note: String, onResult: (Boolean) -> Unit) {
        // This overload sends any action string and a note and reports a Boolean. It does not use
        // _isDecidingProposal, so it is not dropped while the other decideProposal runs.
        viewModelScope.launch { submitProposalDecisionCoroutine(proposalId, action, note, onResult) }
    }

    fun fillBudget(proposalId: String, payload: ProposalBudgetFillPayload, onResult: (Boolean) -> Unit) {
        // The budget fill payload is passed unchanged, with its result reported as a Boolean.
        viewModelScope.launch { saveBudgetFill(this@MinistryViewModel, proposalId, payload, onResult) }
    }

    fun removeProposalAttachment(proposalId: String, attachmentId: String, onResult: (Boolean) -> Unit) {
        // The task is built and invoked at once; it takes both the proposal id and the attachment
        // id.
        viewModelScope.launch { RemoveProposalAttachmentTask(this@MinistryViewModel, proposalId, attachmentId, onResult)() }
    }

    fun castVote(proposalId: String, vote: String, fallbackError: String, onResult: (String?) -> Unit) {
        // Goes through runProposalAction, so a vote is dropped while another comment, vote or poll
        // change runs, and it reloads the proposal on success.
        runProposalAction(proposalId, fallbackError, onResult) { sendBudgetPollVote(proposalId, vote) }
    }

    fun openBudgetPoll(proposalId: String, note: String?, limit: Int?, fallbackError: String, onResult: (String?) -> Unit) {
        // Here this is the view model, since the action lambda has no receiver; a null note or
        // limit is passed unchanged.
        runProposalAction(proposalId, fallbackError, onResult) { requestBudgetPollOpen(this, proposalId, note, limit) }
    }

    fun closeBudgetPoll(proposalId: String, fallbackError: String, onResult: (String?) -> Unit) {
        // Closing shares the single runProposalAction flag with opening and voting, so they never
        // overlap.
        runProposalAction(proposalId, fallbackError, onResult) { requestBudgetPollClose(this, proposalId) }
    }

    fun recallReport(reportId: String, onResult: (Boolean) -> Unit) {
        // The three-argument call resolves to the top-level recallReport, not this member, so it
        // does not recurse.
        viewModelScope.launch { recallReport(this@MinistryViewModel, reportId, onResult) }
    }

    fun setReportDiscarded(reportId: String, discarded: Boolean, onResult: (Boolean) -> Unit) {
        // Report counterpart of setProposalDiscarded: the same flag both discards and restores.
        viewModelScope.launch { applyReportDiscarded(reportId, discarded, onResult) }
    }

    fun submitReport(reportId: String, onResult: (Boolean) -> Unit) {
        // The call resolves to the top-level submitReport by its three arguments, not to this
        // two-argument member.
        viewModelScope.launch { submitReport(this@MinistryViewModel, reportId, onResult) }
    }

    fun decideReport(reportId: String, action: String, note: String, onResult: (Boolean) -> Unit) {
        // Takes any action string with a note and reports a Boolean. It does not check
        // _isReviewingReport, which only reviewReport uses.
        viewModelScope.launch { submitReportDecision(this@MinistryViewModel, reportId, action, note, onResult) }
    }

    fun removeReportAttachment(reportId: String, attachmentId: String, onResult: (Boolean) -> Unit) {
        // Built and invoked at once, like its proposal counterpart, with the report and attachment
        // ids.
        viewModelScope.launch { RemoveReportAttachmentTask(this@MinistryViewModel, reportId, attachmentId, onResult)() }
    }
}
