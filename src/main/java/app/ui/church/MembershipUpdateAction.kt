/*
 * Turns an untyped payload into one of three update tasks launched in the view model's scope, with
 * kind choosing the task. Kind 0 expects a household update payload, kind 1 a member patch, and
 * any other kind a new status string. A null payload or one of the wrong type fails the cast
 * before anything launches. Each task gets the id and a result callback built from the shared
 * boolean state.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.membership.HouseholdUpdateTask
import app.membership.MemberPatchTask
import app.membership.MembershipViewModel
import app.membership.NewcomerStatusTask
import com.melvaza.churchos.membership.model.HouseholdUpdatePayload
import com.melvaza.churchos.membership.model.MemberPatchPayload
import kotlinx.coroutines.launch

class MembershipUpdateAction(
    val viewModel: MembershipViewModel,
    val id: String,
    val resultState: MutableState<Boolean>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        // None of these branches checks isSaving, so each call launches a new task even while one
        // is still running.
        when (kind) {
            0 -> {
                val update = payload as HouseholdUpdatePayload
                val onResult = StateUpdateAction(18, resultState)
                viewModel.viewModelScope.launch(
                    block = HouseholdUpdateTask(viewModel, id, update, onResult),
                )
            }

            1 -> {
                val patch = payload as MemberPatchPayload
                val onResult = StateUpdateAction(26, resultState)
                viewModel.viewModelScope.launch(
                    block = MemberPatchTask(viewModel, id, patch, onResult),
                )
            }

            else -> {
                val newStatus = payload as String
                val onResult = StringStateSetter(13, resultState)
                viewModel.viewModelScope.launch(
                    block = NewcomerStatusTask(newStatus, viewModel, id, onResult),
                )
            }
        }
    }
}
