package app.ministry

import com.melvaza.churchos.network.APIResult

import java.util.concurrent.CancellationException

internal suspend fun volunteerScheduleCoroutine(
    viewModel: MinistryViewModel,
    userId: String,
    startDate: String,
    endDate: String,
    limit: Int?,
    filter: String
) {
    viewModel.scheduleLoading.value = true
    // Cleared up front so an error from an earlier load does not outlive this one.
    viewModel.error.value = null
    try {
        when (val overview = viewModel.apiClient.getVolunteerOverview(userId, startDate, endDate, limit, filter)) {
            is APIResult.Success -> {
                viewModel.overview.value = overview.data
                // Duties are fetched only after the overview succeeds. A failed duties call keeps
                // the previous list and sets no error.
                when (val duties = viewModel.apiClient.getMyDuties()) {
                    is APIResult.Success -> viewModel.duties.value = duties.data.duties
                    else -> Unit
                }
            }
            else -> viewModel.error.value = viewModel.errorMessage(overview)
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so cancellation is not shown as a load error. This catch must stay ahead of the
        // Exception catch.
        throw cancellation
    } catch (unknown: Exception) {
        viewModel.error.value = unknown.message ?: "Unable to load volunteer schedule."
    } finally {
        viewModel.scheduleLoading.value = false
    }
}
