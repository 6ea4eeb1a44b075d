package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun LoadPettyCashFund(viewModel: PettyCashViewModel) {
    // Clears any earlier error so only this request's outcome is shown.
    viewModel.mutableError.value = null
    when (val request = viewModel.repository.getPettyCashFundEntries()) {
        is APIResult.Success -> {
            viewModel.mutableNote.value = request.data.entries
            viewModel.mutableReceipt.value = request.data.summary
            viewModel.mutableSubmitting.value = request.data.canConfirmTopUps
            viewModel.mutableAttachments.value = request.data.topUpsToConfirm
        }
        is APIResult.Error -> {
            // On failure the entries already shown are kept, with null replaced by empty; summary
            // and top-up values stay as they were.
            viewModel.mutableNote.value = viewModel.mutableNote.value.orEmpty()
            viewModel.mutableError.value = request.message
        }
        is APIResult.NetworkError -> {
            viewModel.mutableNote.value = viewModel.mutableNote.value.orEmpty()
            viewModel.mutableError.value = "Network unavailable"
        }
        is APIResult.Unauthorized -> {
            viewModel.mutableNote.value = viewModel.mutableNote.value.orEmpty()
            viewModel.mutableError.value = "Unauthorized"
        }
    }
}
