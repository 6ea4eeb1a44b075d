/*
 * Deletes one approval flow step, passing stepId as the flow id, then refreshes the workflow steps
 * for nextRoute while isWorkflowSaving stays true.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

data class DeleteApprovalFlowTask(
    private val viewModel: LeadershipViewModel,
    private val stepId: String,
    private val nextRoute: String
) {
    suspend fun run() {
        viewModel.isWorkflowSaving.value = true
        val result = viewModel.repository.deleteApprovalFlow(
            flowId = stepId
        )
        when (result) {
            is APIResult.Success -> Unit
            is APIResult.Error -> viewModel.workflowError.value = "Unable to delete step: ${result.message}"
            else -> Unit
        }
        // The flow is reloaded whether or not the delete succeeded
        loadWorkflowSteps(viewModel, nextRoute)
        // Cleared only after loadWorkflowSteps returns, so the saving flag covers both the delete
        // and the refresh.
        viewModel.isWorkflowSaving.value = false
    }
}
