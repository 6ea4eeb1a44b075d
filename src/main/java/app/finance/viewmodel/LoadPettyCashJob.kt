package app.finance.viewmodel

import app.finance.sorting.RequestComparator
import com.melvaza.churchos.finance.model.AccountsListResponse
import com.melvaza.churchos.finance.model.OperationalPettyCashListResponse
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.network.APIResult

final class LoadPettyCashJob(
    private val repository: PettyCashViewModel,
) {
    suspend operator fun invoke() {
        repository.mutableListLoading.value = true
        // An earlier message is cleared so only errors from this load remain.
        repository.mutableMessage.value = null
        val capabilitiesResult = repository.repository.getPettyCashCapabilities()
        if (capabilitiesResult is APIResult.Success) {
            repository.mutableCapabilities.value = capabilitiesResult.data as PettyCashCapabilitiesResponse
        }
        val capabilities = (capabilitiesResult as? APIResult.Success)?.data as PettyCashCapabilitiesResponse?
        val listResult = repository.repository.listPettyCash(capabilities != null && capabilities.monitor)
        when (listResult) {
            is APIResult.Success -> {
                val requests = (listResult.data as OperationalPettyCashListResponse).requests
                val list = requests.sortedWith(RequestComparator(4))
                repository.unfilteredRequests = list
                repository.mutableFundRequests.value = list
            }
            is APIResult.Error -> repository.mutableMessage.value = listResult.message
            is APIResult.NetworkError -> repository.mutableMessage.value = "Network unavailable"
            is APIResult.Unauthorized -> repository.mutableMessage.value = "Unauthorized"
        }
        val accountsResult = repository.repository.getAccounts(null)
        // An accounts failure is silent and leaves the previous history in place.
        if (accountsResult is APIResult.Success) {
            repository.mutableAccounts.value = (accountsResult.data as AccountsListResponse).accounts
        }
        repository.mutableListLoading.value = false
    }
}
