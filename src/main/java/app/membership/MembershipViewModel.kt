/*
 * Holds the membership screens' state as MutableStateFlows. Each is shown read-only through
 * asStateFlow and again through getters that return the same flow instance, so several names share
 * one piece of state. Actions launch in viewModelScope and call the repository or loader and job
 * helpers that receive this view model. List reloads replace a flow's value only on
 * APIResult.Success, so the old data stays on failure. Outcomes reach the screen through
 * callbacks, which run on that scope's main dispatcher.
 */
package app.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.service.MembershipApi
import com.melvaza.churchos.membership.model.BaptismApplicationRecord
import com.melvaza.churchos.membership.model.BaptismClassRecord
import com.melvaza.churchos.membership.model.CareRequestKindOption
import com.melvaza.churchos.membership.model.CareRequestRecord
import com.melvaza.churchos.membership.model.DuplicateMemberMatch
import com.melvaza.churchos.membership.model.HouseholdDetailRecord
import com.melvaza.churchos.membership.model.HouseholdMineInfo
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.membership.model.JoinableUnitRecord
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.membership.model.MemberFullProfileResponse
import com.melvaza.churchos.membership.model.MemberJoinRequestRecord
import com.melvaza.churchos.membership.model.MembershipJourneyDetail
import com.melvaza.churchos.membership.model.MembershipRenewalRow
import com.melvaza.churchos.membership.model.MembershipReportResponse
import com.melvaza.churchos.membership.model.MyHouseholdInvitation
import com.melvaza.churchos.membership.model.NewcomerDetailRecord
import com.melvaza.churchos.membership.model.NewcomerQRResponse
import com.melvaza.churchos.membership.model.NewcomerRecord
import com.melvaza.churchos.membership.model.NewcomerStats
import com.melvaza.churchos.membership.model.PendingHouseholdInvitation
import com.melvaza.churchos.membership.model.MemberPatchPayload
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.membership.model.NewcomerCreatePayload
import com.melvaza.churchos.membership.model.HouseholdUpdatePayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * repository is public so the package's extension functions, such as memberPatchCoroutine, can
 * reach it. Every network call here goes through it, and each result is tested against
 * APIResult.Success or APIResult.Error.
 */
class MembershipViewModel(val repository: MembershipApi) : ViewModel() {
    /**
     * Directory cards: reloadMembers replaces the list on success and removeMember filters it
     * locally. availableMembers and _membersFlow return this same instance.
     */
    val members = MutableStateFlow<List<MemberDirectoryCard>>(emptyList())
    val membersState = members.asStateFlow()
    val acceptInvitation = MutableStateFlow(false)
    /**
     * Replaced by reloadHouseholds and filtered locally by removeHousehold; _memberListFlow also
     * returns this flow.
     */
    val households = MutableStateFlow<List<HouseholdRecord>>(emptyList())
    val householdsState = households.asStateFlow()
    val joined = MutableStateFlow(false)
    val joinedState = joined.asStateFlow()
    /**
     * Filled by reloadNewcomers together with selectedMember, and filtered by
     * loadAssignedNewcomers into assignedNewcomers.
     */
    val newcomers = MutableStateFlow<List<NewcomerRecord>>(emptyList())
    val newcomersState = newcomers.asStateFlow()
    /**
     * Holds newcomer statistics, not a member. reloadNewcomers writes them from the same response
     * as the list, and newcomerStats and newcomerSummary both read this flow.
     */
    val selectedMember = MutableStateFlow<NewcomerStats?>(null)
    val selectedMemberState = selectedMember.asStateFlow()
    val deleting = MutableStateFlow(false)
    val deletingState = deleting.asStateFlow()
    val inviteSent = MutableStateFlow(false)
    val membersSearch = MutableStateFlow<List<DuplicateMemberMatch>>(emptyList())
    val membersSearchState = membersSearch.asStateFlow()
    val refreshing = MutableStateFlow(false)
    val refreshingState = refreshing.asStateFlow()
    val memberList = MutableStateFlow<List<HouseholdRecord>>(emptyList())
    val memberListState = memberList.asStateFlow()
    val showDialog = MutableStateFlow(false)
    val showDialogState = showDialog.asStateFlow()
    val selectedHousehold = MutableStateFlow<HouseholdDetailRecord?>(null)
    val selectedHouseholdState = selectedHousehold.asStateFlow()
    val dialogOpen = MutableStateFlow(false)
    val dialogOpenState = dialogOpen.asStateFlow()
    val draft = MutableStateFlow<String?>(null)
    val draftMember = MutableStateFlow<MemberFullProfileResponse?>(null)
    val draftMemberState = draftMember.asStateFlow()
    val contactEditing = MutableStateFlow(false)
    val contactEditingState = contactEditing.asStateFlow()
    val pending = MutableStateFlow<String?>(null)
    val pendingState = pending.asStateFlow()
    /**
     * Raised and lowered by memberPatchCoroutine around each member save. No read-only view of it
     * exists in this class.
     */
    val loaded = MutableStateFlow(false)
    val selectedNewcomer = MutableStateFlow<NewcomerDetailRecord?>(null)
    val selectedNewcomerState = selectedNewcomer.asStateFlow()
    val isSearching = MutableStateFlow(false)
    val isSearchingState = isSearching.asStateFlow()
    val isEditing = MutableStateFlow(false)
    val isEditingState = isEditing.asStateFlow()
    val isDeleting = MutableStateFlow(false)
    val isDeletingState = isDeleting.asStateFlow()
    /**
     * One error slot shared by searchErrorFlow, errorFlow and detailError.
     * updateHouseholdMemberRole also copies _authError into it on failure.
     */
    val searchError = MutableStateFlow<String?>(null)
    val searchErrorState = searchError.asStateFlow()
    val history = MutableStateFlow<List<MyHouseholdInvitation>>(emptyList())
    val historyState = history.asStateFlow()
    val filters = MutableStateFlow<List<PendingHouseholdInvitation>>(emptyList())
    val filtersState = filters.asStateFlow()
    val sort = MutableStateFlow<String?>(null)
    val sortState = sort.asStateFlow()
    /**
     * While this is true, respondToInvitation and respondToHouseholdInvitation return at once and
     * make no call.
     */
    val hasMore = MutableStateFlow(false)
    val hasMoreState = hasMore.asStateFlow()
    /**
     * Holds a NewcomerDetailRecord. newcomerUpdateCoroutine stores the newcomer returned by a
     * status update here, and cursorFlow and selectedNewcomerFlow both return this flow.
     */
    val cursor = MutableStateFlow<NewcomerDetailRecord?>(null)
    val cursorState = cursor.asStateFlow()
    val canEdit = MutableStateFlow(false)
    val canEditState = canEdit.asStateFlow()
    val canDelete = MutableStateFlow(false)
    val canDeleteState = canDelete.asStateFlow()
    val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()
    val hasError = MutableStateFlow(false)
    val hasErrorState = hasError.asStateFlow()
    val message = MutableStateFlow<String?>(null)
    val messageState = message.asStateFlow()
    val toast = MutableStateFlow<String?>(null)
    val toastState = toast.asStateFlow()
    val confirmed = MutableStateFlow(false)
    val confirmedState = confirmed.asStateFlow()
    val selection = MutableStateFlow<String?>(null)
    val selectionState = selection.asStateFlow()
    val tabs = MutableStateFlow<List<BaptismClassRecord>>(emptyList())
    val tabsState = tabs.asStateFlow()
    val page = MutableStateFlow<List<BaptismClassRecord>>(emptyList())
    val pageState = page.asStateFlow()
    val listing = MutableStateFlow<List<BaptismApplicationRecord>>(emptyList())
    val listingState = listing.asStateFlow()
    val stats = MutableStateFlow<List<BaptismApplicationRecord>>(emptyList())
    val statsState = stats.asStateFlow()
    val expanded = MutableStateFlow(false)
    val expandedState = expanded.asStateFlow()
    val active = MutableStateFlow(false)
    val activeState = active.asStateFlow()
    val header = MutableStateFlow<String?>(null)
    /**
     * Toggled by withdrawBaptismApplicationJob for the length of the withdraw call.
     */
    val loadingSave = MutableStateFlow(false)
    val attachment = MutableStateFlow<MembershipReportResponse?>(null)
    val attachmentState = attachment.asStateFlow()
    val enabled = MutableStateFlow(false)
    val enabledState = enabled.asStateFlow()
    val preview = MutableStateFlow<String?>(null)
    val previewState = preview.asStateFlow()
    /**
     * Care requests. _careRequests, rowsFlow and careRequests all return this flow, and
     * submitCareRequest reads its first item after a send.
     */
    val rows = MutableStateFlow<List<CareRequestRecord>>(emptyList())
    val rowsState = rows.asStateFlow()
    val columns = MutableStateFlow<List<CareRequestKindOption>>(emptyList())
    val columnsState = columns.asStateFlow()
    val sheetOpen = MutableStateFlow(false)
    val sheetOpenState = sheetOpen.asStateFlow()
    val photo = MutableStateFlow<String?>(null)
    val photoState = photo.asStateFlow()
    val uploading = MutableStateFlow(false)
    val uploadingState = uploading.asStateFlow()
    val ready = MutableStateFlow(false)
    val readyState = ready.asStateFlow()
    val sections = MutableStateFlow<List<CareRequestRecord>>(emptyList())
    val sectionsState = sections.asStateFlow()
    val dirty = MutableStateFlow(false)
    val dirtyState = dirty.asStateFlow()
    val anchor = MutableStateFlow<String?>(null)
    val anchorState = anchor.asStateFlow()
    val scroll = MutableStateFlow<String?>(null)
    val scrollState = scroll.asStateFlow()
    val tags = MutableStateFlow<List<JoinableUnitRecord>>(emptyList())
    val tagsState = tags.asStateFlow()
    val groups = MutableStateFlow<List<MemberJoinRequestRecord>>(emptyList())
    val groupsState = groups.asStateFlow()
    val focused = MutableStateFlow(false)
    val focusedState = focused.asStateFlow()
    val draftId = MutableStateFlow<String?>(null)
    val draftIdState = draftId.asStateFlow()
    val retrying = MutableStateFlow(false)
    val retryingState = retrying.asStateFlow()
    val offline = MutableStateFlow(false)
    val offlineState = offline.asStateFlow()
    /**
     * The member's own household; myHousehold, eventFlow and _eventFlow all return this flow.
     */
    val event = MutableStateFlow<HouseholdMineInfo?>(null)
    val eventState = event.asStateFlow()
    val confirmDelete = MutableStateFlow(false)
    val confirmDeleteState = confirmDelete.asStateFlow()
    val options = MutableStateFlow<List<MembershipRenewalRow>>(emptyList())
    val optionsState = options.asStateFlow()
    val busy = MutableStateFlow(false)
    val busyState = busy.asStateFlow()
    /**
     * While this is true, submitMemberAction returns without calling onResult.
     */
    val visible = MutableStateFlow(false)
    val visibleState = visible.asStateFlow()
    val lastError = MutableStateFlow<String?>(null)
    val lastErrorState = lastError.asStateFlow()

    // State with no place above: household mutations, newcomer detail, the welcome QR, care
    // requests, the archived newcomers, the journey, baptism, sign-in and join requests.
    val loadingFlow = MutableStateFlow(false)
    val errorTextFlow = MutableStateFlow<String?>(null)
    val statusFlow = MutableStateFlow(false)
    /**
     * These are getters, not new flows: a write through canEditNewcomerFlow or
     * canDeleteNewcomerFlow shows on canEditState or canDeleteState.
     */
    val canEditNewcomerFlow get() = canEdit
    val canDeleteNewcomerFlow get() = canDelete
    val canConvertNewcomerFlow = MutableStateFlow(false)
    val cardLoadingFlow = MutableStateFlow(false)
    val cardErrorFlow = MutableStateFlow<String?>(null)
    val cardFlow = MutableStateFlow<NewcomerQRResponse?>(null)
    /**
     * _careRequests and _careRequestQueue are rows and sections under other names; the flows from
     * _isCreatingCareRequest down are separate state.
     */
    val _careRequests get() = rows
    val _careRequestQueue get() = sections
    /**
     * Exposed to the care request form as submitting.
     */
    val _isCreatingCareRequest = MutableStateFlow(false)
    val _updatingCareRequestId = MutableStateFlow<String?>(null)
    val _newcomersFlow = MutableStateFlow<List<NewcomerRecord>>(emptyList())
    val _selectedHouseholdFlow = MutableStateFlow<MembershipJourneyDetail?>(null)
    val _isSavingBaptismApplicant = MutableStateFlow(false)
    val _isAuthenticating = MutableStateFlow(false)
    val _authError = MutableStateFlow<String?>(null)
    val _isSubmittingJoinRequest = MutableStateFlow(false)
    /**
     * Filled only by loadAssignedNewcomers and trimmed by markFollowUpCompleted; reloadNewcomers
     * does not recompute it.
     */
    val assignedNewcomers = MutableStateFlow<List<NewcomerRecord>>(emptyList())
    /**
     * Holds the outcome of the last addServiceEntry and is cleared by clearServiceEntryStatus. The
     * error holds the create call's message only when the save failed.
     */
    val serviceEntrySaved = MutableStateFlow(false)
    val serviceEntryError = MutableStateFlow<String?>(null)

    // The loaders' names for the flows above (x as xFlow, and the home load's own names).
    val searchErrorFlow get() = searchError
    val errorFlow get() = searchError
    /**
     * savingFlow is loadingFlow, which isMutatingHousehold also exposes.
     */
    val savingFlow get() = loadingFlow
    val lastErrorFlow get() = lastError
    val previewFlow get() = preview
    val photoFlow get() = photo
    val draftIdFlow get() = draftId
    val anchorFlow get() = anchor
    val membersSearchFlow get() = membersSearch
    val loadingSaveFlow get() = loadingSave
    val sortFlow get() = sort
    val pendingFlow get() = pending
    val focusedFlow get() = focused
    val cursorFlow get() = cursor
    /**
     * Returns cursor, the same flow as cursorFlow, rather than selectedNewcomer.
     */
    val selectedNewcomerFlow get() = cursor
    val selectedHouseholdFlow get() = selectedHousehold
    val _selectedHousehold get() = selectedHousehold
    val visibleFlow get() = visible
    val statsFlow get() = stats
    val sheetOpenFlow get() = sheetOpen
    val refreshingFlow get() = refreshing
    val isDeletingFlow get() = isDeleting
    val historyFlow get() = history
    val headerFlow get() = header
    val expandedFlow get() = expanded
    val eventFlow get() = event
    val _eventFlow get() = event
    val enabledFlow get() = enabled
    val dirtyFlow get() = dirty
    val contactEditingFlow get() = contactEditing
    val busyFlow get() = busy
    val activeFlow get() = active
    val tagsFlow get() = tags
    val tabsFlow get() = tabs
    val sectionsFlow get() = sections
    val rowsFlow get() = rows
    val readyFlow get() = ready
    val pageFlow get() = page
    val optionsFlow get() = options
    val listingFlow get() = listing
    val isSearchingFlow get() = isSearching
    val isEditingFlow get() = isEditing
    val groupsFlow get() = groups
    val filtersFlow get() = filters
    val pendingInvitationsFlow get() = filters
    val draftMemberFlow get() = draftMember
    val columnsFlow get() = columns
    val attachmentFlow get() = attachment
    val _attachmentFlow get() = attachment
    val _dialogOpenFlow get() = dialogOpen
    val _draftFlow get() = draft
    val _membersFlow get() = members
    val _acceptInvitation get() = acceptInvitation
    val _householdsFlow get() = newcomers
    val _selectedMemberFlow get() = selectedMember
    val _deletingFlow get() = deleting
    val _joinedFlow get() = joined
    val _inviteSentFlow get() = inviteSent
    val _offlineFlow get() = offline
    val _memberListFlow get() = households
    val _showDialogFlow get() = showDialog
    val _confirmDeleteFlow get() = confirmDelete

    // The names the membership screens read.
    val loading: StateFlow<Boolean> get() = dialogOpen
    val newcomerStats: StateFlow<NewcomerStats?> get() = selectedMember
    val canAddService: StateFlow<Boolean> get() = deleting
    val canViewAssigned: StateFlow<Boolean> get() = inviteSent
    val newcomersAccessDenied: StateFlow<Boolean> get() = offline
    val showMyFamily: StateFlow<Boolean> get() = confirmDelete
    val myHousehold: StateFlow<HouseholdMineInfo?> get() = event
    val newcomerSummary: StateFlow<NewcomerStats?> get() = selectedMember
    val membershipReport: StateFlow<MembershipReportResponse?> get() = attachment
    val householdDetail: StateFlow<HouseholdDetailRecord?> get() = selectedHousehold
    val isLoadingDetail: StateFlow<Boolean> get() = isDeleting
    val detailError: StateFlow<String?> get() = searchError
    val isMutatingHousehold: StateFlow<Boolean> get() = loadingFlow
    val invitationStatus: StateFlow<String?> get() = sort
    val myInvites: StateFlow<List<MyHouseholdInvitation>> get() = history
    val householdInvitations: StateFlow<List<PendingHouseholdInvitation>> get() = filters
    val canManageHousehold: StateFlow<Boolean> get() = isSearching
    val availableMembers: StateFlow<List<MemberDirectoryCard>> get() = members
    val careRequests: StateFlow<List<CareRequestRecord>> get() = rows
    val careRequestsError: StateFlow<String?> get() = photo
    val careRequestsLoading: StateFlow<Boolean> get() = sheetOpen
    val memberKindOptions: StateFlow<List<CareRequestKindOption>> get() = columns
    val submitting: StateFlow<Boolean> get() = _isCreatingCareRequest
    val updatingCareRequestId: StateFlow<String?> get() = _updatingCareRequestId
    val fullProfile: StateFlow<MemberFullProfileResponse?> get() = draftMember
    val profileError: StateFlow<String?> get() = pending
    val profileLoading: StateFlow<Boolean> get() = contactEditing
    val isSubmittingJoinRequest: StateFlow<Boolean> get() = _isSubmittingJoinRequest

    /**
     * Returns at once. The save runs in viewModelScope, so onResult arrives later on the main
     * dispatcher, and never if the view model is cleared first.
     */
    fun updateMember(id: String, patch: MemberPatchPayload, onResult: (Boolean) -> Unit) {
        viewModelScope.launch { memberPatchCoroutine(id, patch, onResult) }
    }

    fun submitMemberAction(memberId: String, note: String?, onResult: (Boolean) -> Unit) {
        // While visible is true, the call is dropped and onResult is never invoked.
        if (visible.value) return
        // A null note is sent as an empty string. onResult gets true only for APIResult.Success,
        // whatever its data.
        viewModelScope.launch { onResult(repository.decideMembershipRenewal(memberId, note ?: "") is APIResult.Success<*>) }
    }

    fun reloadMembers() {
        // as? yields null for any result other than Success, so a failed load leaves the current
        // list in place rather than clearing it.
        viewModelScope.launch { (repository.getMemberDirectory() as? APIResult.Success)?.let { members.value = it.data.members } }
    }

    fun reloadNewcomers() {
        // The list and the stats come from one response, so they update together or not at all.
        viewModelScope.launch { (repository.getNewcomers() as? APIResult.Success)?.let { newcomers.value = it.data.newcomers; selectedMember.value = it.data.stats } }
    }

    fun reloadHouseholds() {
        viewModelScope.launch { (repository.getHouseholds() as? APIResult.Success)?.let { households.value = it.data.households } }
    }

    fun respondToInvitation(invitationId: String, action: String?, householdId: String?) {
        // hasMore blocks every invitation reply while it is set.
        if (hasMore.value) return
        // A null action defaults to accept. The trailing () calls the responder object's invoke
        // operator.
        viewModelScope.launch { RespondToHouseholdInvitation(this@MembershipViewModel, invitationId, action ?: "accept", householdId)() }
    }

    fun withdrawBaptismApplication(id: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch { withdrawBaptismApplicationJob(id, onResult) }
    }

    fun removeHousehold(householdId: String) {
        // This is local only: no server call is made, just a new list without every household
        // whose id matches.
        viewModelScope.launch { households.value = households.value.without { it.id == householdId } }
    }

    fun removeMember(memberId: String) {
        // Local only. memberPatchCoroutine calls this before reloadMembers, so the edited card
        // leaves the list until a successful reload replaces it.
        viewModelScope.launch { members.value = members.value.without { it.id == memberId } }
    }

    // (Re)loads a newcomer's record: the detail screen's query when it opens, and after each change saved there.
    fun loadNewcomerDetail(newcomerId: String) {
        viewModelScope.launch { FetchNewcomerDetail(this@MembershipViewModel, newcomerId) }
    }

    fun updateNewcomer(id: String, status: String, onResult: (Boolean) -> Unit) {
        // Sends only a status; newcomerUpdateCoroutine decides what a success refreshes.
        viewModelScope.launch { newcomerUpdateCoroutine(id, status, onResult) }
    }

    /** Returns the reset detail on success, otherwise the error message. */
    suspend fun createResetLink(memberId: String): Pair<MemberResetLinkResponse?, String?> {
        // Results that are neither Success nor Error map to the fixed message "network".
        return when (val result = repository.createPasswordResetLink(memberId)) {
            is APIResult.Success -> result.data to null
            is APIResult.Error -> null to result.message
            else -> null to "network"
        }
    }

    // The actions the membership screens call; each runs the matching loader or job.
    val currentMemberId = MutableStateFlow<String?>(null)
    val householdRequests: StateFlow<List<PendingHouseholdInvitation>> get() = filters

    fun refresh() {
        // Inside launch, this is the coroutine's CoroutineScope, not the view model, so
        // loadMembership receives that scope.
        viewModelScope.launch { loadMembership(this) }
    }

    /** The newcomers handed to the signed-in leader whose follow-up is still open. */
    fun loadAssignedNewcomers() {
        // Reads newcomers as they stand, so call it after reloadNewcomers has landed. Example:
        // with currentMemberId m1, a newcomer led by m1 and not yet followed up is kept. The same
        // newcomer with followUpCompleted true, or led by m2, is dropped.
        assignedNewcomers.value = newcomers.value.filter { it.assignedLeaderId != null && it.assignedLeaderId == currentMemberId.value && !it.followUpCompleted }
    }

    fun markFollowUpCompleted(record: NewcomerRecord) {
        viewModelScope.launch {
            // On success the list is reloaded and the record is removed from assignedNewcomers
            // directly, by equality, because the reload does not filter that list again. On
            // failure nothing changes.
            UpdateNewcomer(this@MembershipViewModel, record.id) { done -> if (done) { reloadNewcomers(); assignedNewcomers.value -= record } }()
        }
    }

    /** Records a visitor from the service-entry form as a newcomer. */
    fun addServiceEntry(title: String, firstName: String, lastName: String, serviceName: String, serviceDate: String, onDone: () -> Unit) {
        // Blank parts are dropped before joining, so there are no doubled spaces. Example: title
        // "", first A, last B gives "A B"; title Rev, first A, blank last gives "Rev A".
        val fullName = listOf(title, firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        // A blank date or service is sent as null, not as an empty string.
        val payload = NewcomerCreatePayload(fullName = fullName, firstVisitDate = serviceDate.ifBlank { null }, serviceAttended = serviceName.ifBlank { null })
        viewModelScope.launch {
            CreateNewcomer(this@MembershipViewModel, payload) { saved, message ->
                serviceEntrySaved.value = saved
                serviceEntryError.value = if (saved) null else message
                if (saved) reloadNewcomers()
                // onDone runs after both status flows are set, whether or not the save succeeded.
                onDone()
            }()
        }
    }

    /**
     * Call this before reopening the form so that an earlier outcome is not shown again.
     */
    fun clearServiceEntryStatus() {
        serviceEntrySaved.value = false
        serviceEntryError.value = null
    }

    fun loadHouseholdDetail(householdId: String) {
        viewModelScope.launch {
            // Both steps run in order inside one coroutine. Pending invitations are fetched only
            // after the detail load returns, and an exception in the first step skips the second.
            HouseholdLoader(this@MembershipViewModel, householdId).load()
            FetchPendingInvitations(this@MembershipViewModel, householdId)
        }
    }

    fun loadAvailableMembers(householdId: String) = reloadMembers()

    fun loadMyInvites() {
        viewModelScope.launch { FetchHouseholdInvitations(this@MembershipViewModel) }
    }

    fun deleteHousehold(householdId: String, onDone: () -> Unit = {}) {
        // onDone fires only when the delete reports success; a failure is not reported here.
        viewModelScope.launch { DeleteHouseholdTask(this@MembershipViewModel, householdId) { if (it) onDone() }() }
    }

    fun updateHousehold(householdId: String, values: HouseholdUpdatePayload, onDone: () -> Unit = {}) {
        viewModelScope.launch { householdUpdateJob(householdId, values) { if (it) onDone() } }
    }

    fun inviteMemberToHousehold(householdId: String, memberId: String, role: String, onDone: () -> Unit = {}) {
        viewModelScope.launch { AddHouseholdMember(this@MembershipViewModel, householdId, memberId, role) { if (it) onDone() }() }
    }

    fun removeHouseholdMember(householdId: String, memberId: String) {
        viewModelScope.launch {
            RemoveHouseholdMember(this@MembershipViewModel, householdId, memberId) { if (it) loadHouseholdDetail(householdId) }
        }
    }

    fun updateHouseholdMemberRole(householdId: String, memberId: String, role: String) {
        // Success reloads the detail. Failure copies _authError into searchError, which the screen
        // reads as detailError.
        viewModelScope.launch { updateHouseholdMemberRoleJob(householdId, memberId, role) { if (it) loadHouseholdDetail(householdId) else searchError.value = _authError.value } }
    }

    /**
     * Maps the flag to accept or decline with no household id, and falls under the same hasMore
     * guard.
     */
    fun respondToHouseholdInvitation(invitationId: String, accept: Boolean) =
        respondToInvitation(invitationId, if (accept) "accept" else "decline", null)

    /** The baptism classes, the church's applications and the member's own. */
    fun loadBaptismData() {
        viewModelScope.launch { LoadBaptismDataAction(this@MembershipViewModel).load() }
    }

    fun loadCareRequests() {
        viewModelScope.launch { CareRequestsLoader(this@MembershipViewModel).load() }
    }

    fun markCareRequestAnswered(requestId: String, onFailure: () -> Unit = {}) {
        // Sets the status to answered. The callback's message is ignored, and onFailure runs only
        // when the update fails.
        viewModelScope.launch { careRequestUpdateJob(requestId, "answered") { updated, _ -> if (!updated) onFailure() } }
    }

    // The care request form's names: the member's profile (anonymity needs it), the request just
    // sent, and the care list's error.
    val member: StateFlow<MemberFullProfileResponse?> get() = fullProfile
    /**
     * Set after a successful send to careRequests' first item at that moment, or to null if the
     * list is empty then.
     */
    val invite = MutableStateFlow<CareRequestRecord?>(null)
    val memberError: StateFlow<String?> get() = careRequestsError

    /** onDone gets null once the request is sent, else the error's message. */
    fun submitCareRequest(kind: String, text: String, isPrivate: Boolean, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            careRequestCreateJob(kind, text, isPrivate) { sent, message ->
                if (sent) invite.value = careRequests.value.firstOrNull()
                // A failure without a message falls back to a fixed text, so onDone's argument is
                // null only on success.
                onDone(if (sent) null else message ?: "Unable to send your request.")
            }
        }
    }

    fun loadFullProfile(memberId: String) {
        viewModelScope.launch { MemberProfileLoader(this@MembershipViewModel, memberId).load() }
    }

    suspend fun requestResetLink(memberId: String): Result<MemberResetLinkResponse> {
        val (link, error) = createResetLink(memberId)
        // Example: a pair of null and "network" becomes a failure whose exception message is
        // network. A null error gives an exception with a null message.
        return if (link != null) Result.success(link) else Result.failure(Exception(error))
    }

    /**
     * Success reloads the full profile so the screen shows the saved values; failure is not
     * reported.
     */
    fun updateProfile(memberId: String, updates: MemberPatchPayload) = updateMember(memberId, updates) { if (it) loadFullProfile(memberId) }
    /** The profile editor's fields, by name, as a member patch. */
    fun updateProfile(memberId: String, updates: Map<String, String>) =
        updateProfile(
            memberId,
            MemberPatchPayload(
                name = updates["name"], address = updates["address"], phone = updates["phone"],
                emergencyContactName = updates["emergencyContactName"], emergencyContactPhone = updates["emergencyContactPhone"],
            ),
        )
}

/** The list without the items that match. */
private inline fun <T> List<T>.without(predicate: (T) -> Boolean): List<T> = filterNot(predicate)
