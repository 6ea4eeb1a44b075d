/*
 * Fetches a department's fund balance through FinanceApi, raising a loading flag around the
 * suspending call and then storing the response data or null.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.network.APIResult

suspend fun loadFundBalance(repository: FinanceApi, departmentId: String, loadingState: MutableState<Boolean>, balanceState: MutableState<DepartmentFundBalanceResponse?>) {
    // The flag is set before suspending so observers see loading while the request runs.
    loadingState.value = true
    val result = repository.getDepartmentFundBalance(departmentId)
    // Anything other than a successful result clears the balance.
    balanceState.value = (result as? APIResult.Success<*>)?.data as DepartmentFundBalanceResponse?
    loadingState.value = false
}
