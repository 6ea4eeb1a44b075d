package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun updateProposalStatusTask(
    viewModel: MinistryViewModel,
    proposalId: String,
    status: String,
    onSuccess: () -> Unit
) {
    viewModel.templateSaving.value = true
    // The status goes through addChecklistTemplateItem. On success, the checklist template reloads before
    // onSuccess runs.
    val result = viewModel.repository.addChecklistTemplateItem(
        proposalId,
    status
    )
    when (result) {
        is APIResult.Success -> { viewModel.loadChecklistTemplate(proposalId); onSuccess() }
        else -> { }
    }
    viewModel.templateSaving.value = false
}
