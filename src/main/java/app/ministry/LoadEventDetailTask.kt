package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun loadEventDetail(viewModel: MinistryViewModel, eventId: String) {
    viewModel.isEventLoading.value = true
    try {
        when (val result = viewModel.repository.getMinistryEventDetail(eventId)) {
            is APIResult.Success -> viewModel.eventDetail.value = result.data
            else -> Unit
        }
    } finally {
        // Runs even when the call throws. On failure the previous event detail stays.
        viewModel.isEventLoading.value = false
    }
}
