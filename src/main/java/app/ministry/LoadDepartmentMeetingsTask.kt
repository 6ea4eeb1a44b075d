/*
 * Loads one organization unit's meetings into the view model, setting its loading flag and error
 * message around the repository call.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentMeetingsResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun loadDepartmentMeetings(viewModel: MinistryViewModel, orgUnitId: String) {
    viewModel.departmentMeetingsLoading.value = true
    viewModel.departmentMeetingsError.value = null
    try {
        when (val result = viewModel.repository.getDepartmentMeetings()) {
            is APIResult.Success -> {
                // The repository call takes no unit id, so the full list is narrowed here; no
                // match gives an empty list.
                viewModel.departmentMeetings.value = result.data.meetings
                    .filter { it.organizationUnitId == orgUnitId }
            }

            else -> viewModel.departmentMeetingsError.value = viewModel.errorMessage(result)
        }
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Exception) {
        viewModel.departmentMeetingsError.value = error.message ?: "Unable to load this department's meetings."
    } finally {
        // Reset in finally, so the flag drops on success, failure or cancellation.
        viewModel.departmentMeetingsLoading.value = false
    }
}
