/*
 * Refreshes the petty cash screen by loading capabilities, then the request list, then accounts,
 * with the list loading flag set around the whole run. Capabilities come first because they decide
 * whether the list is requested in monitor mode. A successful list is sorted once and stored both
 * as the unfiltered copy and as the visible list. Only a failed list call posts a message;
 * capability and account failures leave their values unchanged.
 */
package app.finance.viewmodel

import app.finance.sorting.RequestComparator
import com.melvaza.churchos.network.APIResult

final class LoadPettyCashJob(
    private val viewModel: PettyCashViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableListLoading.value = true
        // Clears any earlier message, so only errors from this load are shown.
        viewModel.mutableMessage.value = null
        val capabilitiesResult = viewModel.repository.getPettyCashCapabilities()
        if (capabilitiesResult is APIResult.Success) {
            viewModel.mutableCapabilities.value = capabilitiesResult.data
        }
        val capabilities = (capabilitiesResult as? APIResult.Success)?.data
        // A failed capabilities call gives null here, so the list is requested with monitor set to
        // false.
        val listResult = viewModel.repository.listPettyCash(capabilities != null && capabilities.monitor)
        when (listResult) {
            is APIResult.Success -> {
                val requests = listResult.data.requests
                val list = requests.sortedWith(RequestComparator(4))
                // Both fields receive the same sorted list.
                viewModel.unfilteredRequests = list
                viewModel.mutableFundRequests.value = list
            }
            is APIResult.Error -> viewModel.mutableMessage.value = listResult.message
            is APIResult.NetworkError -> viewModel.mutableMessage.value = "Network unavailable"
            is APIResult.Unauthorized -> viewModel.mutableMessage.value = "Unauthorized"
        }
        val accountsResult = viewModel.repository.getAccounts(null)
        if (accountsResult is APIResult.Success) {
            viewModel.mutableAccounts.value = accountsResult.data.accounts
        }
        viewModel.mutableListLoading.value = false
    }
}
