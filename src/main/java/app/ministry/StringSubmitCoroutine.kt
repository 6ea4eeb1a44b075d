package app.ministry

import com.melvaza.churchos.network.APIResult

internal suspend fun stringSubmitCoroutine(
    viewModel: MinistryViewModel,
    id: String
) {
    viewModel.loading.value = true
    try {
        val result = viewModel.apiClient.getReportDetail(id)
        // A non-success result keeps the previous detail. Exceptions propagate after loading
        // resets.
        if (result is APIResult.Success) {
            viewModel.reportDetail.value = result.data
        }
    } finally {
        viewModel.loading.value = false
    }
}
