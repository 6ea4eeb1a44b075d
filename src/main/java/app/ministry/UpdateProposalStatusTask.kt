package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun updateProposalStatusTask(
    viewModel: MinistryViewModel,
    proposalId: String,
    status: String,
    onSuccess: () -> Unit
) {
    viewModel.isSaving.value = true
    // The status goes through addChecklistTemplateItem. On success, members reload before
    // onSuccess runs.
    val result = viewModel.api.addChecklistTemplateItem(
        proposalId,
    status
    )
    when (result) {
        is APIResult.Success -> { viewModel.loadMembers(proposalId); onSuccess() }
        else -> { }
    }
    viewModel.isSaving.value = false
}
