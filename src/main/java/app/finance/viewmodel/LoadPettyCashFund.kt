/*
 * Refreshes petty cash fund state from one repository call: success replaces entries, totals and
 * top-up confirmation data, while each failure kind keeps them and sets an error text.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun LoadPettyCashFund(viewModel: PettyCashViewModel) {
    // Cleared first so a stale error does not outlive a successful load.
    viewModel.mutableError.value = null
    when (val request = viewModel.repository.getPettyCashFundEntries()) {
        is APIResult.Success -> {
            viewModel.mutableFundEntries.value = request.data.entries
            viewModel.mutableFundTotals.value = request.data.summary
            viewModel.mutableCanConfirmTopUps.value = request.data.canConfirmTopUps
            viewModel.mutableTopUpsToConfirm.value = request.data.topUpsToConfirm
        }
        is APIResult.Error -> {
            // A null list becomes empty; already loaded entries are kept.
            viewModel.mutableFundEntries.value = viewModel.mutableFundEntries.value.orEmpty()
            viewModel.mutableError.value = request.message
        }
        is APIResult.NetworkError -> {
            viewModel.mutableFundEntries.value = viewModel.mutableFundEntries.value.orEmpty()
            viewModel.mutableError.value = "Network unavailable"
        }
        is APIResult.Unauthorized -> {
            viewModel.mutableFundEntries.value = viewModel.mutableFundEntries.value.orEmpty()
            viewModel.mutableError.value = "Unauthorized"
        }
    }
}
