package app.management2

import com.melvaza.churchos.management.model.WORKFLOW_FLOW_CATALOG
import com.melvaza.churchos.network.APIResult

suspend fun loadWorkflowSteps(
    viewModel: LeadershipViewModel,
    flowType: String
) {
    when (val result = viewModel.repository.fetchApprovalFlow(flowType)) {
        is APIResult.Success -> {
            // Steps are sorted by order so the list follows the flow's sequence.
            val steps = result.data.steps.sortedBy { it.stepOrder }
            viewModel.workflowSteps.value = steps
            viewModel.isWorkflowUnavailable.value = false
            // Adds or replaces this flow's count; a flowType with no catalog match is stored
            // under an empty key.
            viewModel.workflowFlowSummaries.value = viewModel.workflowFlowSummaries.value + (
                WORKFLOW_FLOW_CATALOG.firstOrNull { it.flowType == flowType }?.key.orEmpty() to steps.size
            )
        }
        is APIResult.Error -> {
            // A 403 sets isWorkflowUnavailable instead of an error message.
            if (result.code == 403) {
                viewModel.isWorkflowUnavailable.value = true
            } else {
                viewModel.workflowError.value = result.message
            }
        }
        else -> Unit
    }
}
