/*
 * Resets the workflow status flags, loads the given flow's steps, then loads position, approver
 * and org-unit options into the view model before clearing the loading flag.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun loadOrgData(
    viewModel: LeadershipViewModel,
    flowType: String
) {
    // isWorkflowLoading stays true until all three sequential fetches finish.
    viewModel.isWorkflowLoading.value = true
    viewModel.isWorkflowUnavailable.value = false
    viewModel.workflowError.value = null

    loadWorkflowSteps(viewModel, flowType)

    // Load Detailed Structural Hub Metadata
    val positionsRes = viewModel.repository.getPositionOptions()
    // Each option list changes only on Success; a failed fetch keeps the previous list and reports
    // no error.
    if (positionsRes is APIResult.Success) viewModel.positionOptions.value = positionsRes.data.positions

    val approversRes = viewModel.repository.getApprovers()
    if (approversRes is APIResult.Success) viewModel.memberOptions.value = approversRes.data.approvers

    val orgUnitsRes = viewModel.repository.fetchOrgUnits()
    if (orgUnitsRes is APIResult.Success) viewModel.parentOptions.value = orgUnitsRes.data.units

    viewModel.isWorkflowLoading.value = false
}
