/*
 * Sets personalAccessState to true only when the payroll staff call succeeds with data whose
 * canSeePersonal is true; a failure, null data or a null flag yields false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.PayrollStaffResponse
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

class PersonalAccessLoader(
    private val repository: FinanceApi,
    private val personalAccessState: MutableState<Boolean>,
) {
    suspend fun load() {
        personalAccessState.value =
            (repository.getPayrollStaff() as? APIResult.Success<PayrollStaffResponse>)?.data?.canSeePersonal == true
    }
}
