package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun LoadClaimBudgetLines(viewModel: PettyCashViewModel, claimId: String, projectId: String) {
    viewModel.mutableDone.value = true
    viewModel.mutableSaved.value = false
    when (val request = viewModel.repository.fetchClaimBudgetLines(claimId, projectId, true)) {
        is APIResult.Success -> {
            viewModel.mutableCategories.value = request.data.lines
        }
        else -> {
            // Any non-success result clears the lines and sets mutableSaved, which was reset to
            // false above.
            viewModel.mutableCategories.value = emptyList()
            viewModel.mutableSaved.value = true
        }
    }
    viewModel.mutableDone.value = false
}
