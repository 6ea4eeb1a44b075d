/*
 * Clears a related state, then loads one department's fund balance through the finance API into
 * fundBalance, raising fundBalanceLoading for the duration of the call. The clear always runs
 * first, even on the early returns, and those returns also reset fundBalance to null without
 * touching the loading flag.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

class FundBalanceLoadCoroutine(
    val departmentId: String?,
    val shouldLoadBalance: Boolean,
    val financeApi: FinanceApi,
    val clearedState: MutableState<*>,
    val fundBalance: MutableState<DepartmentFundBalanceResponse?>,
    val fundBalanceLoading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (clearedState as MutableState<Any?>).value = null
        if (!shouldLoadBalance) {
            fundBalance.value = null
            return
        }
        if (departmentId == null) {
            fundBalance.value = null
            return
        }
        fundBalanceLoading.value = true
        // Any result other than APIResult.Success leaves fundBalance null. Success data of a type
        // other than DepartmentFundBalanceResponse throws ClassCastException at the cast below.
        val result = financeApi.getDepartmentFundBalance(departmentId)
        val success = result as? APIResult.Success<*>
        fundBalance.value = success?.data as DepartmentFundBalanceResponse?
        fundBalanceLoading.value = false
    }
}
