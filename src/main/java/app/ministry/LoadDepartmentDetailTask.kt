/*
 * Clears the department detail, then fills it with the fund balance fetched for the given
 * department; a non-success result leaves it null.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun loadDepartmentDetail(viewModel: MinistryViewModel, departmentId: String) {
    viewModel.detail.value = null
    try {
        when (val result = viewModel.repository.getDepartmentFundBalance(departmentId)) {
            is APIResult.Success -> viewModel.detail.value = result.data
            else -> Unit
        }
    } catch (cancelled: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates.
        throw cancelled
    } catch (error: Exception) {
        // Other failures leave the detail empty without reporting an error.
        return
    }
}
