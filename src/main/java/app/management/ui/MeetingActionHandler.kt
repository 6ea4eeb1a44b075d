/*
 * Routes one UI callback argument to LeadershipViewModel according to caseIndex, which is fixed
 * per instance. Most cases store the argument as the selected id in selectedIdState before asking
 * the view model to load or open it.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.management2.LeadershipViewModel
import app.management2.createMeeting
import com.melvaza.churchos.management.model.CreateMeetingPayload
import kotlinx.coroutines.launch

/** Handles the meeting and org unit actions selected by [caseIndex]. */
internal class MeetingActionHandler(private val caseIndex: Int, private val viewModel: LeadershipViewModel, private val selectedIdState: MutableState<String?>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // A true argument clears the selection, and false restores the view model's current
            // org unit; the else branch does the same for any index above 7.
            7 -> selectedIdState.value = if (p1 as Boolean) null else viewModel.selectedOrgUnitFlow.value
            // Only this case runs openOrgUnit as a coroutine in viewModelScope.
            6 -> { selectedIdState.value = p1 as String; viewModel.viewModelScope.launch { viewModel.openOrgUnit(p1) } }
            5 -> { selectedIdState.value = p1 as String; viewModel.loadOrgUnit(p1) }
            4 -> { selectedIdState.value = p1 as String; viewModel.loadMeeting(p1) }
            3 -> { selectedIdState.value = p1 as String; viewModel.loadOrgUnit(p1) }
            2 -> { selectedIdState.value = p1 as String; viewModel.loadMeeting(p1) }
            1 -> { selectedIdState.value = p1 as String; viewModel.loadOrgUnit(p1) }
            // Case 0 takes a CreateMeetingPayload, not an id, and gives createMeeting a
            // ScreenStateSetter over the same state as its Boolean callback.
            0 -> viewModel.viewModelScope.launch { viewModel.createMeeting(p1 as CreateMeetingPayload, ScreenStateSetter(24, selectedIdState as MutableState<Any?>) as (Boolean) -> Unit) }
            else -> selectedIdState.value = if (p1 as Boolean) null else viewModel.selectedOrgUnitFlow.value
        }
    }
}
