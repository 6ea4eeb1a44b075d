/*
 * Turns a two-string callback into a background task launched in the view model's scope, with kind
 * choosing between a household role task and a newcomer contact task. Each task gets the id and a
 * result callback wrapped around the shared boolean state.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.membership.HouseholdRoleTask
import app.membership.MembershipViewModel
import app.membership.NewcomerContactTask
import kotlinx.coroutines.launch

class MemberRoleAction(
    val viewModel: MembershipViewModel,
    val id: String,
    val resultState: MutableState<Boolean>,
    val kind: Int,
) : (String, String) -> Unit {
    // kind 0: (memberId, role) for a household; otherwise (channel, label) for a newcomer.
    override fun invoke(first: String, second: String) {
        when (kind) {
            0 -> {
                val onResult = StateUpdateAction(19, resultState)
                // The household branch does nothing while the view model reports a save in
                // progress, so repeated taps during a save launch no extra task; the newcomer
                // branch has no such check.
                if (!viewModel.isSaving.value) {
                    viewModel.viewModelScope.launch(
                        block = HouseholdRoleTask(viewModel, first, second, id, onResult),
                    )
                }
            }

            else -> {
                val onResult = StringStateSetter(12, resultState)
                viewModel.viewModelScope.launch(
                    block = NewcomerContactTask(first, second, viewModel, id, onResult),
                )
            }
        }
    }
}
