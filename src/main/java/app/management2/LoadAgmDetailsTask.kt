/*
 * Loads either the elections or the reports of one AGM into the shared agmEntries list, depending
 * on the elections flag. The two repository calls return different response types. The when inside
 * let reduces each Success to a plain list and passes failures through unchanged, so the second
 * when handles every outcome the same way. Entries are emptied before the request, so a failed
 * load leaves an empty list rather than the previous AGM's data.
 */
package app.management2

import com.melvaza.churchos.management.model.AgmElectionsResponse
import com.melvaza.churchos.management.model.AgmReportsResponse
import com.melvaza.churchos.network.APIResult

data class LoadAgmDetailsTask(
    private val viewModel: LeadershipViewModel,
    private val elections: Boolean,
    private val agmId: Int
) {
    suspend fun run() {
        viewModel.isAgmDataLoading.value = true
        viewModel.agmLoadError.value = null
        viewModel.agmEntries.value = emptyList()
        // Either response is reduced to its list payload
        val result: APIResult<List<Any>> = when {
            elections -> viewModel.repository.getAgmElections(agmId)
            else -> viewModel.repository.getAgmReports(agmId)
        }.let { apiResult ->
            when (apiResult) {
                is APIResult.Success -> if (elections) {
                    // The same elections flag chose the call above, so this cast matches the
                    // response type that call returns.
                    APIResult.Success((apiResult.data as AgmElectionsResponse).elections)
                } else {
                    APIResult.Success((apiResult.data as AgmReportsResponse).reports)
                }
                is APIResult.Error -> apiResult
                is APIResult.NetworkError -> apiResult
                is APIResult.Unauthorized -> apiResult
            }
        }
        when (result) {
            is APIResult.Success -> viewModel.agmEntries.value = result.data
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
