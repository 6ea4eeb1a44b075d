package app.ministry

import com.melvaza.churchos.network.APIResult

/**
 * Loads the detail for [ministryId] into [MinistryViewModel.unitDetail].
 */
internal class LoadMinistryDetail(
    private val viewModel: MinistryViewModel,
    private val ministryId: String,
    private val generation: Int,
) {
    /**
     * Errors, stale generations and mismatched units all leave unitDetail as it was; no
     * error is published.
     */
    suspend fun load() {
        // A response that lands after a newer request was started is stale; drop it.
        val result = viewModel.repository.getMinistryDetail(ministryId)
        if (generation == viewModel.unitRequestId && result is APIResult.Success) {
            val detail = result.data
            // Only publish a detail whose unit is the one that was requested.
            if (detail.unit.id == ministryId) viewModel.unitDetail.value = detail
        }
    }
}
