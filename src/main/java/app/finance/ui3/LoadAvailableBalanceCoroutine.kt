/*
 * Loads a department's available fund balance into shared UI state when run as a suspend block. It
 * clears the value first, skips the request when the caller is department-scoped or the id is
 * blank, and otherwise stores the available amount from a successful response.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

class LoadAvailableBalanceCoroutine(
    val departmentScoped: Boolean,
    val repository: FinanceApi,
    val available: MutableState<Double?>,
    val departmentId: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing first means a skipped or failed load shows null rather than the previous
        // department's balance.
        available.value = null;
        if (departmentId.value.isBlank() || departmentScoped) {
            return;
        }

        val result: Any? = repository.getDepartmentFundBalance(departmentId.value);
        // Any non-success result leaves data null, so available stays null.
        val success: APIResult.Success<*>? = result as? APIResult.Success<*>;
        val data: DepartmentFundBalanceResponse? = success?.data as DepartmentFundBalanceResponse?;
        available.value = data?.availableAmount;
    }
}
