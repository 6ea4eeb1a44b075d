package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PaymentVoucherDetailResponse

/**
 * Runs [loadPaymentVoucherDetail] for [key] with the three
 * [MutableState] cells.
 */
internal suspend fun persistAccounts(
    service: FinanceApi,
    key: String,
    requestState: MutableState<Boolean>,
    statusState: MutableState<String?>,
    snapshotsState: MutableState<PaymentVoucherDetailResponse?>
) {
    // Arguments keep loadPaymentVoucherDetail's order.
    loadPaymentVoucherDetail(service, key, requestState, statusState, snapshotsState)
}
