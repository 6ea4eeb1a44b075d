/*
 * Loads ministry analytics into the view model, clearing the old error and raising the loading
 * flag first, so observers see a busy state and then either data or an error message.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun loadMinistryAnalytics(viewModel: MinistryViewModel) {
    viewModel.analyticsLoading.value = true
    viewModel.analyticsError.value = null
    try {
        val result = viewModel.repository.getMinistryAnalytics()
        when (result) {
            is APIResult.Success -> viewModel.analytics.value = result.data
            else -> viewModel.analyticsError.value = viewModel.errorMessage(result)
        }
    } catch (error: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of showing it as a load error.
        if (error is CancellationException) throw error
        viewModel.analyticsError.value = error.message ?: "Unable to load ministry analytics."
    } finally {
        // Runs on every exit path, cancellation included.
        viewModel.analyticsLoading.value = false
    }
}
