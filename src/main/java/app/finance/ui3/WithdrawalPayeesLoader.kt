/*
 * Loads withdrawal payee options matching the query state into the result state; a blank query
 * clears the results without calling the API.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WithdrawalPayeeOption
import com.melvaza.churchos.finance.model.WithdrawalPayeesResponse
import com.melvaza.churchos.network.APIResult

class WithdrawalPayeesLoader(private val repository: FinanceApi, private val queryState: MutableState<String>, private val resultState: MutableState<List<WithdrawalPayeeOption>>) {
    suspend fun load() {
        if (queryState.value.isBlank()) {
            resultState.value = emptyList()
            return
        }
        // A failed result, or a success with null data, leaves null here, and the results become
        // an empty list.
        val dataList = (repository.listWithdrawalPayees(queryState.value) as? APIResult.Success<*>)?.data as WithdrawalPayeesResponse?
        resultState.value = dataList?.payees ?: emptyList()
    }
}
