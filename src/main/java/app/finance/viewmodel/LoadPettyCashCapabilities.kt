/*
 * Loads petty cash capabilities into the view model, leaving the previous value in place when the
 * request fails.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun LoadPettyCashCapabilities(viewModel: PettyCashViewModel) {
    val request = viewModel.repository.getPettyCashCapabilities()
    if (request is APIResult.Success) {
        viewModel.mutableCapabilities.value = request.data
    }
}
