package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentNewcomersResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun loadDepartmentNewcomers(viewModel: MinistryViewModel, departmentId: String) {
    viewModel.newcomersLoading.value = true
    // A stale error from an earlier attempt is cleared before retrying.
    viewModel.newcomersError.value = null
    try {
        when (val result = viewModel.api.getDepartmentNewcomers(departmentId)) {
            is APIResult.Success -> {
                viewModel.newcomers.value = result.data.newcomers
                // Cells come from the same response, so they are replaced together with the
                // newcomers.
                viewModel.cells.value = result.data.cells
            }

            is APIResult.Failure -> viewModel.newcomersError.value = viewModel.errorMessage(result)
        }
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Exception) {
        viewModel.newcomersError.value = error.message ?: "Unable to load newcomers routed to this department."
    } finally {
        // Runs on every path, including cancellation.
        viewModel.newcomersLoading.value = false
    }
}
