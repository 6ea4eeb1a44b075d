/*
 * Fetches the summary and stores it only on success, so a failure leaves the previous summary
 * shown.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchResultCoroutine(viewModel: MinistryViewModel) {
    val summary = viewModel.repository.getSummary()
    if (summary is APIResult.Success) {
        viewModel.summary.value = summary.data
    }
}
