package app.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.management.ui.ActionDispatcher
import app.network.service.MembershipApi
import app.ui.church.FormStateUpdater
import app.ui.church.StringStateSetter
import com.melvaza.churchos.membership.model.MemberPatchPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the membership screen state as MutableStateFlows, and most expose a read-only asStateFlow
 * view for observers. Every network call is launched in viewModelScope, so pending calls are
 * cancelled when the view model is cleared and their onResult callbacks never run.
 */
class MembershipViewModel(val repository: MembershipApi) : ViewModel() {
    val members = MutableStateFlow<List<MemberBasicInfo>>(emptyList())
    val membersState = members.asStateFlow()
    val acceptInvitation = MutableStateFlow(false)
    val households = MutableStateFlow<List<HouseholdMemberList>>(emptyList())
    val householdsState = households.asStateFlow()
    val joined = MutableStateFlow(false)
    val joinedState = joined.asStateFlow()
    val newcomers = MutableStateFlow<List<JoinHousehold>>(emptyList())
    val newcomersState = newcomers.asStateFlow()
    val selectedMember = MutableStateFlow<MemberDetail?>(null)
    val selectedMemberState = selectedMember.asStateFlow()
    val deleting = MutableStateFlow(false)
    val deletingState = deleting.asStateFlow()
    val inviteSent = MutableStateFlow(false)
    val membersSearch = MutableStateFlow<List<MemberSearchResult>>(emptyList())
    val membersSearchState = membersSearch.asStateFlow()
    val refreshing = MutableStateFlow(false)
    val refreshingState = refreshing.asStateFlow()
    val memberList = MutableStateFlow<List<MemberListResponse>>(emptyList())
    val memberListState = memberList.asStateFlow()
    val showDialog = MutableStateFlow(false)
    val showDialogState = showDialog.asStateFlow()
    val selectedHousehold = MutableStateFlow<HouseholdDetailMember?>(null)
    val selectedHouseholdState = selectedHousehold.asStateFlow()
    val dialogOpen = MutableStateFlow(false)
    val dialogOpenState = dialogOpen.asStateFlow()
    val draft = MutableStateFlow<DraftHistoryList?>(null)
    val draftMember = MutableStateFlow<CreateFamilyExisting?>(null)
    val draftMemberState = draftMember.asStateFlow()
    val contactEditing = MutableStateFlow(false)
    val contactEditingState = contactEditing.asStateFlow()
    val pending = MutableStateFlow<PendingMemberInvitation?>(null)
    val pendingState = pending.asStateFlow()
    val loaded = MutableStateFlow(false)
    val selectedNewcomer = MutableStateFlow<NewcomerDetail?>(null)
    val selectedNewcomerState = selectedNewcomer.asStateFlow()
    val isSearching = MutableStateFlow(false)
    val isSearchingState = isSearching.asStateFlow()
    val isEditing = MutableStateFlow(false)
    val isEditingState = isEditing.asStateFlow()
    val isDeleting = MutableStateFlow(false)
    val isDeletingState = isDeleting.asStateFlow()
    val searchError = MutableStateFlow<GroupMember?>(null)
    val searchErrorState = searchError.asStateFlow()
    val history = MutableStateFlow<List<LoginSessionDetail>>(emptyList())
    val historyState = history.asStateFlow()
    val filters = MutableStateFlow<List<TagListItem>>(emptyList())
    val filtersState = filters.asStateFlow()
    val sort = MutableStateFlow<BulkApproveDetail?>(null)
    val sortState = sort.asStateFlow()
    val hasMore = MutableStateFlow(false)
    val hasMoreState = hasMore.asStateFlow()
    val cursor = MutableStateFlow<BulkRejectDetail?>(null)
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
    val selection = MutableStateFlow<UserSearchItem?>(null)
    val selectionState = selection.asStateFlow()
    val tabs = MutableStateFlow<List<AttendanceMemberList>>(emptyList())
    val tabsState = tabs.asStateFlow()
    val page = MutableStateFlow<List<MemberListItem>>(emptyList())
    val pageState = page.asStateFlow()
    val listing = MutableStateFlow<List<MemberListItems>>(emptyList())
    val listingState = listing.asStateFlow()
    val stats = MutableStateFlow<List<BatchMonthSummary>>(emptyList())
    val statsState = stats.asStateFlow()
    val expanded = MutableStateFlow(false)
    val expandedState = expanded.asStateFlow()
    val active = MutableStateFlow(false)
    val activeState = active.asStateFlow()
    val header = MutableStateFlow<AddResult?>(null)
    val loadingSave = MutableStateFlow(false)
    val attachment = MutableStateFlow<AttachmentMember?>(null)
    val attachmentState = attachment.asStateFlow()
    val enabled = MutableStateFlow(false)
    val enabledState = enabled.asStateFlow()
    val preview = MutableStateFlow<EditFamilyExisting?>(null)
    val previewState = preview.asStateFlow()
    val rows = MutableStateFlow<List<AssignedTData>>(emptyList())
    val rowsState = rows.asStateFlow()
    val columns = MutableStateFlow<List<AttendanceTeamList>>(emptyList())
    val columnsState = columns.asStateFlow()
    val sheetOpen = MutableStateFlow(false)
    val sheetOpenState = sheetOpen.asStateFlow()
    val photo = MutableStateFlow<NewMemberRecord?>(null)
    val photoState = photo.asStateFlow()
    val uploading = MutableStateFlow(false)
    val uploadingState = uploading.asStateFlow()
    val ready = MutableStateFlow(false)
    val readyState = ready.asStateFlow()
    val sections = MutableStateFlow<List<WorkerFamilyList>>(emptyList())
    val sectionsState = sections.asStateFlow()
    val dirty = MutableStateFlow(false)
    val dirtyState = dirty.asStateFlow()
    val anchor = MutableStateFlow<ChangeLogDetail?>(null)
    val anchorState = anchor.asStateFlow()
    val scroll = MutableStateFlow<RecentPrayerDetail?>(null)
    val scrollState = scroll.asStateFlow()
    val tags = MutableStateFlow<List<FamilyCheckInInfo>>(emptyList())
    val tagsState = tags.asStateFlow()
    val groups = MutableStateFlow<List<FamilInfoDetail>>(emptyList())
    val groupsState = groups.asStateFlow()
    val focused = MutableStateFlow(false)
    val focusedState = focused.asStateFlow()
    val draftId = MutableStateFlow<AnnounceInfo?>(null)
    val draftIdState = draftId.asStateFlow()
    val retrying = MutableStateFlow(false)
    val retryingState = retrying.asStateFlow()
    val offline = MutableStateFlow(false)
    val offlineState = offline.asStateFlow()
    val event = MutableStateFlow<DisplayEvent?>(null)
    val eventState = event.asStateFlow()
    val confirmDelete = MutableStateFlow(false)
    val confirmDeleteState = confirmDelete.asStateFlow()
    val options = MutableStateFlow<List<ContactTeam>>(emptyList())
    val optionsState = options.asStateFlow()
    val busy = MutableStateFlow(false)
    val busyState = busy.asStateFlow()
    val visible = MutableStateFlow(false)
    val visibleState = visible.asStateFlow()
    val lastError = MutableStateFlow<MemberList?>(null)
    val lastErrorState = lastError.asStateFlow()

    /**
     * Returns at once. onResult is invoked later from the launched coroutine, with true only when
     * the repository returns Success.
     */
    fun updateMember(id: String, patch: MemberPatchPayload, onResult: FormStateUpdater) {
        viewModelScope.launch { memberPatchCoroutine(id, patch, onResult) }
    }

    fun submitMemberAction(memberId: String, note: String?, onResult: (Boolean) -> Unit) {
        // While visible is true this returns without launching, and onResult is never called, so
        // callers waiting on it get no answer.
        if (visible.value) return
        // Any result other than APIResult.Success, including Error, reports false. The caller gets
        // no message either way.
        viewModelScope.launch { onResult(repository.submitMemberAction(memberId, note) is APIResult.Success) }
    }

    fun reloadMembers() {
        // Each reload launches its own coroutine and replaces the whole list. When reloads
        // overlap, the one that finishes last decides the list, whatever order they were started
        // in.
        viewModelScope.launch { members.value = repository.getMembers().extractData() }
    }

    fun reloadNewcomers() {
        viewModelScope.launch { newcomers.value = repository.fetchNewcomers().extractData() }
    }

    fun reloadHouseholds() {
        viewModelScope.launch { households.value = repository.getHouseholds().extractData() }
    }

    fun acceptInvitation(invitationId: String, name: String?, note: String?) {
        // Skipped while hasMore is true. The call's result is discarded, so no state flow changes
        // and the caller learns nothing of success or failure.
        if (hasMore.value) return
        viewModelScope.launch { repository.acceptInvitation(invitationId, name, note) }
    }

    /**
     * onResult receives a success flag and a message. The message is non-null only when the
     * repository returns APIResult.Error.
     */
    fun withdrawBaptismApplication(id: String, onResult: ActionDispatcher) {
        viewModelScope.launch { invitationAcceptCoroutine(id, onResult) }
    }

    fun removeHousehold(householdId: String) {
        viewModelScope.launch { households.value = households.value.without { it.id == householdId } }
    }

    fun removeMember(memberId: String) {
        // memberPatchCoroutine calls this and then reloadMembers. Both launch separately, and the
        // reload's assignment replaces whatever list this one wrote.
        viewModelScope.launch { members.value = members.value.without { it.id == memberId } }
    }

    fun removeNewcomer(newcomerId: String) {
        viewModelScope.launch { newcomers.value = newcomers.value.without { it.id == newcomerId } }
    }

    fun updateNewcomer(id: String, status: String, onResult: StringStateSetter) {
        viewModelScope.launch { newcomerUpdateCoroutine(id, status, onResult) }
    }

    /** Returns the reset detail on success, otherwise the error message. */
    suspend fun createResetLink(memberId: String?): Pair<PasswordResetDetail?, String?> {
        // memberId may be null and is passed through unchanged. Results that are neither Success
        // nor Error map to the fixed message "network".
        return when (val result = repository.createPasswordResetLink(memberId)) {
            is APIResult.Success -> result.data to null
            is APIResult.Error -> null to result.message
            else -> null to "network"
        }
    }
}
