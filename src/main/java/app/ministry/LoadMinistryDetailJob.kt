/*
 * Loads one ministry's detail and applies the outcome only while requestVersion still equals the
 * view model's unitRequestId, so a superseded request changes nothing.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun loadMinistryDetailJob(viewModel: MinistryViewModel, ministryId: String, requestVersion: Int) {
    try {
        val result = viewModel.repository.getMinistryDetail(ministryId)
        // Results of a superseded request are ignored.
        if (requestVersion == viewModel.unitRequestId) {
            // A success whose unit id differs from ministryId is reported as an error rather than
            // shown.
            if (result is APIResult.Success && result.data.unit.id == ministryId) {
                viewModel.unitDetail.value = result.data
            } else {
                viewModel.unitError.value = viewModel.errorMessage(result)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (requestVersion == viewModel.unitRequestId) {
            viewModel.unitError.value = e.message ?: "Unable to load ministry data. Please try again."
        }
    } finally {
        // Superseded requests leave the loading flag untouched, even in finally.
        if (requestVersion == viewModel.unitRequestId) {
            viewModel.isUnitLoading.value = false
        }
    }
}
