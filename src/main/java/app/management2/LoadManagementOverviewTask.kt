/*
 * Loads the management overview by calling five repository endpoints in order: org units,
 * governance, meetings, the AGM list and the leadership directory. Each result is handled on its
 * own, so a failed call skips only its own field and the later calls still run. Among returned
 * errors, only an org unit error writes tasksError; governance errors matter only as a 403, and
 * the other failures are ignored. A thrown exception other than cancellation stops the sequence,
 * and the finally block clears isOverviewLoading on every path.
 */
package app.management2

import com.melvaza.churchos.management.model.GovernanceResponse
import com.melvaza.churchos.management.model.LeadershipDirectoryResponse
import com.melvaza.churchos.management.model.MeetingsResponse
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIResult

import java.util.concurrent.CancellationException

data class LoadManagementOverviewTask(
    private val viewModel: LeadershipViewModel
) {
    suspend fun run() {
        viewModel.isOverviewLoading.value = true
        // Cleared up front, so any message shown afterwards comes from this run.
        viewModel.tasksError.value = null
        try {
            val orgUnitsResult: APIResult<OrgUnitsResponse> = viewModel.repository.getOrgUnits()
            when (orgUnitsResult) {
                is APIResult.Success -> viewModel.orgUnits.value = orgUnitsResult.data.units
                is APIResult.Error -> viewModel.tasksError.value = orgUnitsResult.message
                else -> Unit
            }
            val governanceResult: APIResult<GovernanceResponse> = viewModel.repository.getGovernance()
            when (governanceResult) {
                is APIResult.Success -> {
                    viewModel.governanceDocuments.value = governanceResult.data.documents
                    viewModel.canViewGovernance.value = true
                }
                // Only a 403 clears the flag; other errors leave it unchanged
                is APIResult.Error -> if (governanceResult.code == 403) {
                    viewModel.canViewGovernance.value = false
                }
                else -> Unit
            }
            val meetingsResult: APIResult<MeetingsResponse> = viewModel.repository.fetchMeetings()
            if (meetingsResult is APIResult.Success) {
                viewModel.meetings.value = meetingsResult.data.meetings
            }
            val agmSummaryResult = viewModel.repository.getAgmList()
            if (agmSummaryResult is APIResult.Success) {
                viewModel.agmSummary.value = agmSummaryResult.data
            }
            val directoryResult: APIResult<LeadershipDirectoryResponse> = viewModel.repository.getLeadershipDirectory()
            if (directoryResult is APIResult.Success) {
                viewModel.leadershipDirectory.value = directoryResult.data.leaders
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // load error.
            throw cancellationException
        } catch (e: Exception) {
            // For example, an exception with a null message shows the fixed fallback text.
            viewModel.tasksError.value = e.message ?: "Failed to load management overview."
        } finally {
            viewModel.isOverviewLoading.value = false
        }
    }
}
