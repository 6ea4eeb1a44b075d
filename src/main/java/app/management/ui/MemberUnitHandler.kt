/*
 * Acts as a three-argument callback taking untyped arguments, with its behaviour chosen by kind.
 * Kind 0 launches an AssignRoleJob in the LeadershipViewModel's scope, using the role id from the
 * PositionItem. Any other kind forwards the arguments to a callback and clears a MutableState
 * flag. A wrong argument type throws ClassCastException.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.management2.AssignRoleJob
import app.management2.AssignRoleLambda
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.PositionItem
import kotlinx.coroutines.launch

class MemberUnitHandler(private val endpoint: Any, private val kind: Int, private val apiClient: Any) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(mcId: Any?, unitId: Any?, isChecked: Any?) {
        when (kind) {
            0 -> {
                // These bare casts check the types and smart-cast mcId and unitId to String for
                // the job below.
                mcId as String
                unitId as String
                val checked = isChecked as Boolean
                val roleId = (apiClient as PositionItem).id
                val onAssigned = AssignRoleLambda(7)
                val viewModel = endpoint as LeadershipViewModel
                // invoke returns at once. The job runs in viewModelScope and is cancelled when the
                // ViewModel is cleared.
                viewModel.viewModelScope.launch {
                    AssignRoleJob(viewModel, mcId, unitId, roleId, checked, onAssigned).run()
                }
            }
            else -> {
                val func = (endpoint as Function3<String, String, Boolean, Unit>)
                func.invoke(mcId as String, unitId as String, (isChecked as Boolean) == true)
                (apiClient as MutableState<Boolean?>).value = false
            }
        }
    }
}
