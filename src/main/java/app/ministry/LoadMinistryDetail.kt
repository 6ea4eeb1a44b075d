package app.ministry

import com.melvaza.churchos.network.APIResult

/**
 * Loads the detail for [ministryId] into [MinistryViewModel.ministryDetailState].
 */
internal class LoadMinistryDetail(
    private val viewModel: MinistryViewModel,
    private val ministryId: String,
    private val generation: Int,
) {
    /**
     * Errors, stale generations and mismatched units all leave ministryDetailState as it was; no
     * error is published.
     */
    suspend fun load() {
        // A response that lands after a newer request was started is stale; drop it.
        val result = viewModel.api.getMinistryDetail(ministryId)
        if (generation == viewModel.currentGeneration && result is APIResult.Success) {
            val detail = result.data
            // Only publish a detail whose unit is the one that was requested.
            if (detail.unit.id == ministryId) viewModel.ministryDetailState.value = detail
        }
    }
}
