package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun loadMinistryData(viewModel: MinistryViewModel, ministryId: String) {
    viewModel.loading.value = true
    try {
        when (val result = viewModel.api.getMinistryEventDetail(ministryId)) {
            is APIResult.Success -> viewModel.ministry.value = result.data
            is APIResult.Failure -> Unit
        }
    } finally {
        // Runs even when the call throws. On failure the previous ministry value stays.
        viewModel.loading.value = false
    }
}
