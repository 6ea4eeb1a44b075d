/*
 * Sends one day's completed flag through the repository, raising isProgressLoading around the
 * call, and on success only stores the returned progress in lastError.
 */
package app.calmevik

import com.melvaza.churchos.growth.model.CalmeVikProgressResponse
import com.melvaza.churchos.network.APIResult

suspend fun FetchCalmeVikProgress(viewModel: DevotionViewModel, planId: String, dayId: String, completed: Boolean) {
    viewModel.isProgressLoading.value = true
    val result = viewModel.repository.toggleCalmeVikDay(planId, dayId, completed)
    if (result is APIResult.Success) {
        viewModel.lastError.value = (result.data as CalmeVikProgressResponse).progress
    }
    viewModel.isProgressLoading.value = false
}
