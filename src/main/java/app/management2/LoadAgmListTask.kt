/*
 * Fetches the AGM list and stores the records along with whether the user may manage them, mapping
 * each kind of failure to an agmLoadError state.
 */
package app.management2

import com.melvaza.churchos.management.model.AgmListResponse
import com.melvaza.churchos.network.APIResult

data class LoadAgmListTask(
    private val viewModel: LeadershipViewModel
) {
    suspend fun run() {
        // This shares isAgmDataLoading and agmLoadError with LoadAgmDetailsTask, so both report
        // through the same state.
        viewModel.isAgmDataLoading.value = true
        // Cleared before the request so that an earlier failure does not outlast a successful
        // reload.
        viewModel.agmLoadError.value = null
        // Unauthorized maps to a fixed session-expired message with code 401, while NetworkError
        // gets the default error state.
        when (val result: APIResult<AgmListResponse> = viewModel.repository.getAgmList()) {
            is APIResult.Success -> {
                viewModel.agmRecords.value = result.data.agms
                // A missing canManage counts as no permission.
                viewModel.canManageAgms.value = result.data.canManage ?: false
            }
            is APIResult.Error -> viewModel.agmLoadError.value = ManagementErrorState(
                message = result.message,
                code = result.code
            )
            is APIResult.NetworkError -> viewModel.agmLoadError.value = ManagementErrorState()
            is APIResult.Unauthorized -> viewModel.agmLoadError.value = ManagementErrorState(
                message = "Your session has expired. Please sign in again.",
                code = 401
            )
        }
        viewModel.isAgmDataLoading.value = false
    }
}
