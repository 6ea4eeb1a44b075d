/*
 * Starts three repository requests at once (baptism classes, all baptism applications and the
 * user's own applications), then awaits them in a fixed order and publishes each result to the
 * view model's flows. activeFlow is true for the whole load, and the finally block always clears
 * it. headerFlow is cleared at the start and is set only when an exception escapes. A failed
 * classes or applications result leaves those flows as they were. A failed result for the user's
 * own applications resets statsFlow and expandedFlow.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class LoadBaptismDataAction(private val viewModel: MembershipViewModel) {
    suspend fun load(): Unit = coroutineScope {
        viewModel.activeFlow.value = true
        viewModel.headerFlow.value = null
        try {
            // All three async calls are started before any await, so the requests overlap rather
            // than running one after another.
            val managementDeferred = async { viewModel.repository.getBaptismClasses() }
            val classesDeferred = async { viewModel.repository.getBaptismApplications() }
            val applicationsDeferred = async { viewModel.repository.getMyBaptismApplications() }

            when (val managementResult = managementDeferred.await()) {
                is APIResult.Success -> {
                    val classes = managementResult.data.classes
                    viewModel.pageFlow.value = classes
                    // The filter keeps only classes whose status equals "open". With statuses
                    // open, closed and open, tabsFlow gets two entries while pageFlow gets all
                    // three.
                    viewModel.tabsFlow.value = classes.filter { it.status == "open" }
                }
                is APIResult.Error,
                is APIResult.NetworkError,
                is APIResult.Unauthorized -> Unit
            }

            when (val classesResult = classesDeferred.await()) {
                is APIResult.Success -> viewModel.listingFlow.value = classesResult.data.applications
                is APIResult.Error,
                is APIResult.NetworkError,
                is APIResult.Unauthorized -> Unit
            }

            when (val applicationsResult = applicationsDeferred.await()) {
                is APIResult.Success -> {
                    viewModel.statsFlow.value = applicationsResult.data.applications
                    viewModel.expandedFlow.value = true
                }
                is APIResult.Error,
                is APIResult.NetworkError,
                is APIResult.Unauthorized -> {
                    // Unlike the two results above, a failure here clears the stats instead of
                    // keeping stale data.
                    viewModel.statsFlow.value = emptyList()
                    viewModel.expandedFlow.value = false
                }
            }
        } catch (error: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally rather than show the
            // cancellation as a load error.
            if (error is CancellationException) throw error
            viewModel.headerFlow.value = error.message ?: "Failed to load baptism data"
        } finally {
            viewModel.activeFlow.value = false
        }
    }
}
