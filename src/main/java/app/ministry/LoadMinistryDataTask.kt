package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun loadMinistryData(viewModel: MinistryViewModel, ministryId: String) {
    viewModel.isEventLoading.value = true
    try {
        when (val result = viewModel.repository.getMinistryEventDetail(ministryId)) {
            is APIResult.Success -> viewModel.eventDetail.value = result.data
            else -> Unit
        }
    } finally {
        // Runs even when the call throws. On failure the previous event detail stays.
        viewModel.isEventLoading.value = false
    }
}
