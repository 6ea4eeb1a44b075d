/*
 * Loads a claim's budget lines into Compose state, resetting the selection and error flag first;
 * with no claim id it just empties the list, otherwise it fetches while the submitting flag is up.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

suspend fun FinanceApi.loadClaimBudgetLines(
    claimId: String?,
    errorMsg: MutableState<Boolean>,
    budgetLines: MutableState<List<Any?>>,
    submitting: MutableState<Boolean>,
    selectedLineIndex: MutableIntState
): kotlin.Unit {
    selectedLineIndex.intValue = 0
    errorMsg.value = false
    if (claimId == null) {
        budgetLines.value = emptyList<Any>()
        return kotlin.Unit
    }
    submitting.value = true
    val result = fetchClaimBudgetLines(claimId)
    if (result is APIResult.Success) {
        budgetLines.value = result.data.lines
    } else {
        // A failed fetch empties the list instead of keeping old lines.
        budgetLines.value = emptyList<Any>()
        errorMsg.value = true
    }
    submitting.value = false
    return kotlin.Unit
}
