/*
 * Fetches the current calendar year's account for one department and publishes it through the view
 * model's loading, error and account holders. Every failure shows one fixed
 * restricted-or-unavailable message.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.time.Year
import java.util.concurrent.CancellationException

suspend fun loadFinanceJob(viewModel: MinistryViewModel, departmentId: String) {
    viewModel.departmentAccountLoading.value = true
    viewModel.departmentAccountError.value = null
    // The previous account is cleared so another department's figures are not shown during the
    // load.
    viewModel.departmentAccount.value = null
    try {
        val year = Year.now().value
        when (val result = viewModel.repository.getDepartmentAccount(year, departmentId)) {
            is APIResult.Success -> viewModel.departmentAccount.value = result.data
            else -> viewModel.departmentAccountError.value = "Department Finance is restricted or not available."
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine can stop.
        throw e
    } catch (e: Exception) {
        viewModel.departmentAccountError.value = "Department Finance is restricted or not available."
    } finally {
        viewModel.departmentAccountLoading.value = false
    }
}
