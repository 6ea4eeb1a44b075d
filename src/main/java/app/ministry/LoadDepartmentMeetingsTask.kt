package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentMeetingsResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun loadDepartmentMeetings(viewModel: MinistryViewModel, orgUnitId: String) {
    viewModel.meetingsLoading.value = true
    viewModel.meetingsError.value = null
    try {
        when (val result = viewModel.api.getDepartmentMeetings()) {
            is APIResult.Success -> {
                // The request takes no unit, so only meetings whose organizationUnitId matches
                // orgUnitId are kept.
                viewModel.meetings.value = result.data.meetings
                    .filter { it.organizationUnitId == orgUnitId }
            }

            is APIResult.Failure -> viewModel.meetingsError.value = viewModel.errorMessage(result)
        }
    } catch (cancelled: CancellationException) {
        // Rethrown so cancellation is not shown to the user as a load error.
        throw cancelled
    } catch (error: Exception) {
        viewModel.meetingsError.value = error.message ?: "Unable to load this department's meetings."
    } finally {
        // Runs on every path, including cancellation, so the spinner never stays on.
        viewModel.meetingsLoading.value = false
    }
}
