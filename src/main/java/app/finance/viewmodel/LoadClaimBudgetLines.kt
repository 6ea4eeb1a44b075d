package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun LoadClaimBudgetLines(viewModel: PettyCashViewModel, unitId: String, month: String) {
    viewModel.mutableBudgetLinesLoading.value = true
    viewModel.mutableBudgetLinesFailed.value = false
    when (val request = viewModel.repository.fetchClaimBudgetLines(unitId, month, true)) {
        is APIResult.Success -> {
            viewModel.mutableBudgetLines.value = request.data.lines
        }
        else -> {
            // Any non-success result clears the lines and sets mutableBudgetLinesFailed, which was reset to
            // false above.
            viewModel.mutableBudgetLines.value = emptyList()
            viewModel.mutableBudgetLinesFailed.value = true
        }
    }
    viewModel.mutableBudgetLinesLoading.value = false
}
