/*
 * Records payment of a voucher through the finance API, using the current text of the reference,
 * description, notes and bank-account states. On success it calls onSuccess, an API error puts the
 * server message in errorState, and any other result gets a fixed message. loadingState is only
 * ever set to false here.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

internal suspend fun submitPaymentVoucher(
    repository: FinanceApi,
    voucher: PaymentVoucherDetailData,
    onSuccess: () -> Unit,
    referenceState: MutableState<String>,
    descriptionState: MutableState<String>,
    notesState: MutableState<String>,
    bankAccountState: MutableState<String>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    // Only the reference is sent untrimmed; notes or bank account that are blank after trimming,
    // such as "  ", are sent as null.
    when (val res = repository.payPaymentVoucher(
        voucher.id,
        PaymentVoucherPayPayload(
            referenceState.value,
            descriptionState.value.trim(),
            notesState.value.trim().takeIf { it.isNotBlank() },
            bankAccountState.value.trim().takeIf { it.isNotBlank() }
        )
    )) {
        is APIResult.Success -> onSuccess()
        is APIResult.Error -> errorState.value = res.message
        else -> errorState.value = "Unable to record payment."
    }
    loadingState.value = false
}
