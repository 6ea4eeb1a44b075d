/*
 * Fetches cross releases with both filters set to "all", storing the list on success, the server's
 * message on an error, or a fixed connection message otherwise.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun loadReleasesJob(viewModel: MinistryViewModel) {
    viewModel.releasesLoading.value = true
    viewModel.releasesError.value   = null
    when (val r = viewModel.repository.getCrossReleases("all", "all")) {
        is APIResult.Success -> viewModel.releases.value = r.data.releases
        is APIResult.Error   -> viewModel.releasesError.value = r.message
        else                 -> viewModel.releasesError.value = "Unable to reach Covenant Hub. Check your connection and try again."
    }
    viewModel.releasesLoading.value = false
}
