/*
 * Moves a workflow step in the given direction, then reloads the flow's steps while
 * isWorkflowSaving is set.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun reorderWorkflowStep(
    viewModel: LeadershipViewModel,
    stepId: String,
    direction: String,
    flowType: String
) {
    viewModel.isWorkflowSaving.value = true
    when (val result = viewModel.repository.churchHqMoveApprovalFlow(stepId, direction)) {
        is APIResult.Error -> {
            viewModel.workflowError.value = "Unable to reorder step: ${result.message}"
        }
        else -> Unit
    }
    // The reload also runs after a failed move, so the displayed order comes from the server and
    // not from the attempted move.
    loadWorkflowSteps(viewModel, flowType)
    viewModel.isWorkflowSaving.value = false
}
