package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchItemCoroutine(viewModel: MinistryViewModel, itemId: String) {
    viewModel.itemLoading.value = true
    try {
        // On failure itemState keeps its previous value.
        val proposalDetail = viewModel.api.getProposalDetail(itemId)
        if (proposalDetail is APIResult.Success) {
            viewModel.itemState.value = proposalDetail.data
        }
    } finally {
        viewModel.itemLoading.value = false
    }
}
