package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun loadReleasesJob(viewModel: MinistryViewModel) {
    viewModel.loading.value = true
    viewModel.error.value   = null
    // Any result that is neither Success nor Error gets the connection message; both filter
    // arguments are "all".
    when (val r = viewModel.apiClient.getCrossReleases("all", "all")) {
        is APIResult.Success -> viewModel.releases.value = r.data.releases
        is APIResult.Error   -> viewModel.error.value = r.message
        else                 -> viewModel.error.value = "Unable to reach Covenant Hub. Check your connection and try again."
    }
    viewModel.loading.value = false
}
