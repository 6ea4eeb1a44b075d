package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.network.APIResult

suspend fun payeeDetailsCoroutine(
    repository: FinanceApi,
    detail: WithdrawalDetailData?,
    saved: MutableState<SavedPayeeDetails?>,
    bankCode: State<String>,
    payeeForm: MutableState<WithdrawalPayeeForm>,
): Unit {
    // Cleared first, so details from an earlier bank code never remain, even after the early
    // returns below.
    saved.value = null
    if (bankCode.value.isBlank()) return
    if (payeeForm.value.payeeMissing) return
    val response =
        repository.getPayeeDetails(
            bankCode.value,
            payeeForm.value.payeeId.takeIf { payeeForm.value.other },
        )
    val savedDetails = (response as? APIResult.Success)?.data?.saved
    saved.value = savedDetails
    // A form that uses saved details from a source other than the one just fetched has its saved
    // fields (the source and the name and bank it filled in) blanked. A null useSaved is left as is.
    if (payeeForm.value.useSaved != null && payeeForm.value.useSaved != savedDetails?.source) {
        payeeForm.value = payeeForm.value.copy(bankName = "", accountName = "", useSaved = null)
    }
    // Own saved details are filled in only when there is no existing withdrawal detail.
    if (savedDetails != null && detail == null) {
        payeeForm.value = payeeForm.value.withOwnSaved(savedDetails)
    }
}
