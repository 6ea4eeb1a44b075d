/*
 * Loads every section of the ministry screen together: six requests start at once, then their
 * results are awaited in a fixed order and written into the view model's state. Only a failed
 * overview clears data and reports an error; events, proposals and reports keep their previous
 * values when their requests fail. isLoading is reset in every case.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadMinistry(viewModel: MinistryViewModel) {
        // Sets the loading flag and clears any earlier error first, so a retry does not keep
        // showing an old error.
        viewModel.isLoading.value = true
        viewModel.errorState.value = null
        try {
            // All six requests start before any await, so they run together; the await order only
            // decides the order in which results are applied.
            val overviewDeferred = async { loadCurrentState(viewModel) }
            val eventsDeferred = async { loadYearStats(viewModel) }
            val proposalsDeferred = async { LoadAllProposals(viewModel).load() }
            val reportsDeferred = async { LoadAllReports(viewModel).load() }
            val pendingProposalsDeferred = async { loadPendingProposals(viewModel) }
            val pendingReportsDeferred = async { LoadPendingReports(viewModel).load() }

            val overviewResult = overviewDeferred.await()
            if (overviewResult is APIResult.Success) {
                viewModel.overview.value = overviewResult.data
                viewModel.departments.value = overviewResult.data.departments
                viewModel.cellGroups.value = overviewResult.data.cellGroups
            } else {
                // A failed overview also empties departments and cell groups, so old lists are not
                // left beside a missing overview.
                viewModel.overview.value = null
                viewModel.departments.value = emptyList()
                viewModel.cellGroups.value = emptyList()
                viewModel.errorState.value = viewModel.errorMessage(overviewResult)
                viewModel.toastMessage.value = viewModel.errorMessage(overviewResult)
            }

            val eventsResult = eventsDeferred.await()
            if (eventsResult is APIResult.Success) {
                viewModel.events.value = eventsResult.data.events
            }

            val proposalsResult = proposalsDeferred.await()
            if (proposalsResult is APIResult.Success) {
                viewModel.proposals.value = proposalsResult.data.proposals
                viewModel.proposalCan.value = proposalsResult.data.can
                // The unit is set to "pending_all" only when oversight is granted and nothing is
                // selected yet; an existing selection is kept.
                if (proposalsResult.data.can?.oversight == true && viewModel.selectedUnit.value == null) {
                    viewModel.setSelectedUnit("pending_all")
                }
            }

            val reportsResult = reportsDeferred.await()
            if (reportsResult is APIResult.Success) {
                viewModel.reports.value = reportsResult.data.reports
            }

            val pendingProposalsResult = pendingProposalsDeferred.await()
            val pendingReportsResult = pendingReportsDeferred.await()
            // A failed pending request counts as 0. For example, 2 proposals and 0 reports give 2,
            // while 0 and 0 store null rather than 0.
            val proposalCount = (pendingProposalsResult as? APIResult.Success)?.data?.proposals?.size ?: 0
            val reportCount = (pendingReportsResult as? APIResult.Success)?.data?.reports?.size ?: 0
            val total = proposalCount + reportCount
            viewModel.pendingCount.value = if (total > 0) total else null
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            viewModel.errorState.value = e.message ?: "Failed to load ministry data"
            // errorState is always set, but the toast only appears when no overview has been
            // loaded.
            if (viewModel.overview.value == null) {
                viewModel.toastMessage.value = "Unable to load ministry data. Please try again."
            }
        } finally {
            viewModel.isLoading.value = false
        }
}
