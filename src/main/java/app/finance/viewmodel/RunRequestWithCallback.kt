/*
 * Runs a supplied request while a busy flag is set, reports success or failure through a callback,
 * and on success reloads the request detail (when an id is given) and the capabilities.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun RunRequestWithCallback(
    viewModel: PettyCashViewModel,
    action: suspend () -> APIResult<*>,
    onResult: (Boolean) -> Unit,
    refreshRequestId: String?
) {
    viewModel.mutableBusy.value = true
    // Clears the previous message so only this run's failure text shows.
    viewModel.mutableMessage.value = null
    when (val request = action()) {
        is APIResult.Success -> {
            onResult(true)
            refreshRequestId?.let { viewModel.loadRequestDetail(it) }
            viewModel.loadCapabilities()
        }
        is APIResult.Error -> {
            viewModel.mutableMessage.value = request.message
            onResult(false)
        }
        is APIResult.NetworkError -> {
            viewModel.mutableMessage.value = "Network unavailable"
            onResult(false)
        }
        is APIResult.Unauthorized -> {
            viewModel.mutableMessage.value = "Unauthorized"
            onResult(false)
        }
    }
    viewModel.mutableBusy.value = false
}
