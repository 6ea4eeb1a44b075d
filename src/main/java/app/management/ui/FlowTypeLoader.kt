/*
 * Starts loadOrgData for the descriptor's flow type whenever this suspending function is invoked.
 */
package app.management.ui

import androidx.lifecycle.viewModelScope
import app.management2.LeadershipViewModel
import app.management2.loadOrgData
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlowTypeLoader(
    private val viewModel: LeadershipViewModel,
    private val descriptor: WorkflowFlowDescriptor,
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        val flowType = descriptor.flowType
        // Launches on viewModelScope, not the passed scope, so cancelling that scope does not stop
        // the load and invoke returns without waiting for it.
        viewModel.viewModelScope.launch { loadOrgData(viewModel, flowType) }
    }
}
