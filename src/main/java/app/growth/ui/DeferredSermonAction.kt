/*
 * Packs a screen callback into a single no-argument function object: the constructor captures two
 * values and an integer selector, and invoke later casts the two values to the types that selector
 * expects and performs one small action. Most branches do one of three things: write into a
 * Compose state holder, pass a list item or its id to a caller-supplied lambda, or launch a
 * coroutine in a view model's scope. Two branches start Android activities. Callers must pair each
 * kind with matching argument types and positions, since nothing is checked until invoke runs.
 */
package app.growth.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.ui3.ItemKeySelector
import app.management.ui.ChurchAssetAttentionItem
import app.management.ui.ChurchAssetFile
import app.management.ui.ChurchAssetFinanceLine
import app.management.ui.ChurchAssetLogEntry
import app.management.ui.ChurchAssetSummary
import app.management.ui.AssetUi
import app.management.ui.EditEntry
import app.management.ui.FinanceScreens
import app.management.ui.MeetingFilter
import app.management.ui.StatusFilter
import app.management.ui.RoleFilter
import app.management2.LeadershipViewModel
import app.management2.LoadOrgData
import app.calmevik.DevotionViewModel
import app.calmevik.FetchSermonsContinuation
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.growth.model.SermonRecord
import com.melvaza.churchos.management.model.AgmRecord
import com.melvaza.churchos.management.model.AnnouncementRow
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.BjMajlisMeetings
import com.melvaza.churchos.management.model.BjRow
import com.melvaza.churchos.management.model.ChurchAnnualTheme
import com.melvaza.churchos.management.model.ChurchDnaItem
import com.melvaza.churchos.management.model.ChurchIdentityForm
import com.melvaza.churchos.management.model.ChurchIdentityRules
import com.melvaza.churchos.management.model.GovernanceApprovalItem
import com.melvaza.churchos.management.model.GovernanceDocument
import com.melvaza.churchos.management.model.GovernanceOfficerRecord
import com.melvaza.churchos.management.model.JoinRequestRow
import com.melvaza.churchos.management.model.LeadershipUpcomingMeeting
import com.melvaza.churchos.management.model.Meeting
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.management.model.WorkflowStepItem
import kotlinx.coroutines.launch

// Runs the UI callback selected by [kind] on its two captured values.
class DeferredSermonAction(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
) : () -> Unit {
    /**
     * The casts run again on every call, so a mismatched first or second throws ClassCastException
     * here rather than at construction. Casts to generic types such as MutableState<String?> or
     * (AgmRecord) -> Unit check only the raw type, so a wrong type argument fails later, where the
     * value is used. The object keeps no state of its own and can be invoked any number of times.
     */
    override fun invoke() {
        // Any kind outside 0 to 28, negatives included, falls to the else branch, which treats the
        // pair as an AgmRecord and a LeadershipViewModel.
        when (kind) {
            0 -> run {
                val vm = first as DevotionViewModel
                val plan = second as CalmeVikDay
                // Selects the tapped day by storing its day number, not the day object, in the
                // view model's selectedDay state.
                vm.selectedDay.value = plan.dayNumber
            }
            1 -> run {
                val item = first as SermonRecord
                val context = second as Context
                // Opens mediaUrl in whatever app handles ACTION_VIEW for that URI. Any exception
                // thrown while building or starting the intent is caught, so the tap then has no
                // visible effect.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(item.mediaUrl)
                    )
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            2 -> run {
                val vm = first as DevotionViewModel
                val item = second as SermonRecord
                // Launches the same coroutine block as PlanActionRunner's non-zero kind, keyed
                // here by the sermon's id. The call returns at once, and the work runs in
                // viewModelScope, which is cancelled when that view model is cleared.
                vm.viewModelScope.launch(block = FetchSermonsContinuation(true, vm, item.id, ItemKeySelector(7), null))
            }
            3 -> run {
                val selected = first as (AgmRecord) -> Unit
                val item = second as AgmRecord
                selected.invoke(item)
            }
            4 -> run {
                // The argument order is the reverse of the neighbouring branches: the step comes
                // first and the state holder second.
                val showAddStatus = second as MutableState<WorkflowStepItem?>
                val step = first as WorkflowStepItem
                showAddStatus.value = step
            }
            5 -> run {
                val onViewDetail = first as (WorkflowFlowDescriptor) -> Unit
                val item = second as WorkflowFlowDescriptor
                onViewDetail.invoke(item)
            }
            6 -> run {
                val vm = first as LeadershipViewModel
                val item = second as WorkflowFlowDescriptor
                // Loads by the descriptor's flowType, not by its id.
                vm.viewModelScope.launch(block = LoadOrgData(vm, item.flowType, null))
            }
            7 -> run {
                val decision = first as BjMajlisMeetings.Decision
                val item = second as MutableState<String?>
                // Only the decision's id is kept as the selection, not the decision object.
                item.value = decision.id
            }
            8 -> run {
                val deferredMinutesCopy = first as MutableIntState
                val searchFilter = second as MutableIntState
                // Both int states are set to 1 whatever they held before; they are overwritten,
                // not incremented.
                deferredMinutesCopy.intValue = 1
                searchFilter.intValue = 1
            }
            9 -> run {
                val item = first as BjRow
                val outstandingBj = second as MutableState<BjRow?>
                outstandingBj.value = item
            }
            10 -> run {
                val item = first as BjFinanceCodes.Code
                val selectedCode = second as MutableState<String?>
                selectedCode.value = item.code
            }
            11 -> run {
                val onOpen = first as (String) -> Unit
                val item = second as ChurchAssetAttentionItem
                onOpen.invoke(item.assetId)
            }
            12 -> run {
                val item = first as ChurchAssetLogEntry
                val maintenanceTypes = FinanceScreens.maintenanceTypes
                val edit = second as MutableState<EditEntry?>
                // A new EditEntry wraps the log entry on every call, so re-tapping the same entry
                // still writes a fresh object.
                edit.value = EditEntry(item)
            }
            13 -> run {
                val onOpen = first as (ChurchAssetFinanceLine) -> Unit
                val item = second as ChurchAssetFinanceLine
                onOpen.invoke(item)
            }
            14 -> run {
                val item = first as ChurchAssetSummary
                val selectedAssetId = second as MutableState<String?>
                selectedAssetId.value = item.id
            }
            15 -> run {
                val item = first as ChurchAssetFile
                val assetCategories = AssetUi.assetCategories
                val addFile = second as MutableState<ChurchAssetFile?>
                addFile.value = item
            }
            16 -> run {
                val rules = ChurchIdentityRules
                val item = second as MutableState<ChurchIdentityForm>
                // Replaces the whole form with the result of withTheme applied to the current form
                // and the chosen theme, which arrives in first.
                item.value = rules.withTheme(
                    item.value,
                    first as ChurchAnnualTheme
                )
            }
            17 -> run {
                val form = first as MutableState<ChurchIdentityForm>
                val item = second as ChurchDnaItem
                val value = form.value
                // Removes every DNA entry whose id equals the tapped item's id, so duplicates
                // sharing that id are dropped too. An id that is not in the list leaves the
                // entries unchanged, but a new form copy is still written.
                form.value = value.copy(
                    dna = form.value.dna.filter { it.id != item.id }
                )
            }
            18 -> run {
                val item = first as RoleFilter
                val filterRole = second as MutableState<String>
                // Stores the filter's name string rather than the filter itself; kind 24, by
                // contrast, keeps the MeetingFilter object.
                filterRole.value = item.name
            }
            19 -> run {
                val item = first as StatusFilter
                val filterStatus = second as MutableState<String>
                filterStatus.value = item.name
            }
            20 -> run {
                val announcement = first as AnnouncementRow
                val pinned = second as MutableState<AnnouncementRow?>
                pinned.value = announcement
            }
            21 -> run {
                val onReview = first as (String) -> Unit
                val item = second as JoinRequestRow
                onReview.invoke(item.id)
            }
            22 -> run {
                val item = first as GovernanceOfficerRecord
                val reOpenNominationDialog = second as MutableState<GovernanceOfficerRecord?>
                reOpenNominationDialog.value = item
            }
            23 -> run {
                val link = second as MemberResetLinkResponse
                val context = first as Context
                // Builds a plain-text share intent that carries the reset URL and shows the system
                // chooser with no title. Unlike kind 1, an exception from startActivity propagates
                // to whoever called invoke.
                val send = Intent("android.intent.action.SEND")
                send.setType("text/plain")
                send.putExtra("android.intent.extra.TEXT", link.resetUrl)
                context.startActivity(Intent.createChooser(send, null as CharSequence?))
            }
            24 -> run {
                val item = first as MeetingFilter
                val filter = second as MutableState<MeetingFilter>
                filter.value = item
            }
            25 -> run {
                val onViewMeeting = first as (String) -> Unit
                val meeting = second as Meeting
                onViewMeeting.invoke(meeting.id)
            }
            26 -> run {
                val onOpenUpcomingMeeting = first as (String) -> Unit
                val meeting = second as LeadershipUpcomingMeeting
                onOpenUpcomingMeeting.invoke(meeting.id)
            }
            27 -> run {
                val onSubmit = first as (String, String) -> Unit
                val item = second as GovernanceApprovalItem
                // Passes the id and then the title to the two-argument callback.
                onSubmit.invoke(item.id, item.title)
            }
            28 -> run {
                val onView = first as (String) -> Unit
                val item = second as GovernanceDocument
                onView.invoke(item.id)
            }
            else -> run {
                // Opens the meeting linked to the AGM record through the view model, and does
                // nothing when meetingId is null.
                val meeting = first as AgmRecord
                val id = meeting.meetingId
                if (id != null) {
                    (second as LeadershipViewModel).openMeeting(id)
                }
            }
        }
    }
}
