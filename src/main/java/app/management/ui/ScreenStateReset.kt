/*
 * Handles a back action for a screen whose open dialogs, sheets, filters and selections live in
 * shared MutableState objects. Each call walks a fixed priority list inside a when, clears the
 * first state it finds set, and stops. Repeated calls therefore unwind the screen one layer at a
 * time. Some branches also reset related LeadershipViewModel states, and switching to the home
 * route is the last fallback.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor

/**
 * Every parameter except viewModel and selectedRole is a MutableState owned by the calling screen,
 * so writes made here reach the screen's readers directly.
 */
class ScreenStateReset(
    private val viewModel: LeadershipViewModel,
    private val selectedRole: WorkflowFlowDescriptor?,
    private val groupFilter: MutableState<GroupDirectoryFilter?>,
    private val searchQuery: MutableState<String?>,
    private val removeMemberConfirm: MutableState<Boolean>,
    private val messageDirectory: MutableState<Boolean>,
    private val newChatMessageText: MutableState<String?>,
    private val clearConversationConfirm: MutableState<Boolean>,
    private val clearConversationMessage: MutableState<String?>,
    private val show: MutableState<Boolean>,
    private val editingMessageOpen: MutableState<Boolean>,
    private val pendingEditOpen: MutableState<Boolean>,
    private val highlightOpen: MutableState<Boolean>,
    private val confirmDialogOpen: MutableState<Boolean>,
    private val openedRecordId: MutableState<String?>,
    private val filterSheetOpen: MutableState<Boolean>,
    private val sortSheetOpen: MutableState<Boolean>,
    private val createSheetOpen: MutableState<Boolean>,
    private val editingRecordId: MutableState<String?>,
    private val importDialogOpen: MutableState<Boolean>,
    private val exportDialogOpen: MutableState<Boolean>,
    private val deleteDialogOpen: MutableState<Boolean>,
    private val shareSheetOpen: MutableState<Boolean>,
    private val helpSheetOpen: MutableState<Boolean>,
    private val expandedPlanId: MutableState<String?>,
    private val selectedRoleId: MutableState<String?>,
    private val settingsSheetOpen: MutableState<Boolean>,
    private val selectedUnitId: MutableState<String?>,
    private val selectedTeamId: MutableState<String?>,
    private val selectedMemberId: MutableState<String?>,
    private val currentRoute: MutableState<String>
) : () -> Unit {
    // Closes the topmost open layer; with nothing open, goes back to the home route
    override fun invoke() {
        // Order decides which layer closes first. With searchQuery set and show true, the first
        // call only clears searchQuery, and the next call sets show to false.
        when {
            groupFilter.value != null -> groupFilter.value = null
            searchQuery.value != null -> searchQuery.value = null
            removeMemberConfirm.value -> removeMemberConfirm.value = false
            messageDirectory.value -> messageDirectory.value = false
            // Clearing the new chat text also resets six view model states: two become empty lists
            // and four become null.
            newChatMessageText.value != null -> {
                newChatMessageText.value = null
                viewModel.addGroupMinute.value = null
                viewModel.importGroupMinutes.value = emptyList()
                viewModel.positionMemberList.value = emptyList()
                viewModel.exportGroupMinutesCsv.value = null
                viewModel.copyGroupMinutesForApp.value = null
                viewModel.lastSeatQuestion.value = null
            }
            clearConversationConfirm.value -> clearConversationConfirm.value = false
            clearConversationMessage.value != null -> clearConversationMessage.value = null
            show.value -> show.value = false
            editingMessageOpen.value -> editingMessageOpen.value = false
            pendingEditOpen.value -> pendingEditOpen.value = false
            highlightOpen.value -> highlightOpen.value = false
            confirmDialogOpen.value -> confirmDialogOpen.value = false
            openedRecordId.value != null -> openedRecordId.value = null
            filterSheetOpen.value -> filterSheetOpen.value = false
            sortSheetOpen.value -> sortSheetOpen.value = false
            createSheetOpen.value -> createSheetOpen.value = false
            editingRecordId.value != null -> editingRecordId.value = null
            importDialogOpen.value -> importDialogOpen.value = false
            exportDialogOpen.value -> exportDialogOpen.value = false
            deleteDialogOpen.value -> deleteDialogOpen.value = false
            shareSheetOpen.value -> shareSheetOpen.value = false
            helpSheetOpen.value -> helpSheetOpen.value = false
            expandedPlanId.value != null -> expandedPlanId.value = null
            // selectedRole is a plain value captured at construction, not a state, so this test
            // does not change when selectedRoleId is cleared.
            selectedRole != null -> selectedRoleId.value = null
            settingsSheetOpen.value -> settingsSheetOpen.value = false
            // Clearing a unit, team or member selection also resets one view model state:
            // searchQuery, positionsPageError or searchError respectively.
            selectedUnitId.value != null -> {
                selectedUnitId.value = null
                viewModel.searchQuery.value = null
            }
            selectedTeamId.value != null -> {
                selectedTeamId.value = null
                viewModel.positionsPageError.value = null
            }
            selectedMemberId.value != null -> {
                selectedMemberId.value = null
                viewModel.searchError.value = null
            }
            // When every state is already clear and the route is home, no branch matches and the
            // call changes nothing.
            currentRoute.value != "home" -> currentRoute.value = "home"
        }
    }
}
