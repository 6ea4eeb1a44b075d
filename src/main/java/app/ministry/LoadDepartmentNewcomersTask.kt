/*
 * Fetches the newcomers routed to a department and stores them along with the returned cells,
 * setting the loading flag and error text around the call.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentNewcomersResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun loadDepartmentNewcomers(viewModel: MinistryViewModel, departmentId: String) {
    viewModel.departmentNewcomersLoading.value = true
    viewModel.departmentNewcomersError.value = null
    try {
        when (val result = viewModel.repository.getDepartmentNewcomers(departmentId)) {
            is APIResult.Success -> {
                viewModel.departmentNewcomers.value = result.data.newcomers
                // Cells from the same response fill komselGroups; on failure both lists keep their
                // previous values.
                viewModel.komselGroups.value = result.data.cells
            }

            else -> viewModel.departmentNewcomersError.value = viewModel.errorMessage(result)
        }
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Exception) {
        // An exception with no message falls back to this fixed text.
        viewModel.departmentNewcomersError.value = error.message ?: "Unable to load newcomers routed to this department."
    } finally {
        viewModel.departmentNewcomersLoading.value = false
    }
}
