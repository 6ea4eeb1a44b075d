/*
 * Fetches each catalog flow one after another and publishes a map from each flow's key to its step
 * count.
 */
package app.management2

import com.melvaza.churchos.management.model.WORKFLOW_FLOW_CATALOG
import com.melvaza.churchos.network.APIResult

suspend fun loadAllWorkflowStepCounts(
    viewModel: LeadershipViewModel
) {
    val counts = mutableMapOf<String, Int>()
    WORKFLOW_FLOW_CATALOG.forEach { flow ->
        when (val result = viewModel.repository.fetchApprovalFlow(flow.flowType)) {
            is APIResult.Success -> counts[flow.key] = result.data.steps.size
            else -> Unit
        }
    }
    // Replacing the whole map drops any flow whose fetch failed.
    viewModel.workflowFlowSummaries.value = counts
}
