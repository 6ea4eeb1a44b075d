package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData
import com.melvaza.churchos.finance.model.PaymentVoucherDetailResponse
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

/**
 * Loads a payment voucher's detail from the finance API and pushes the result
 * into [voucherState] / [errorState].
 */
class VoucherDetailLoader(private val repository: FinanceApi, private val voucherId: String, private val fallbackMessage: String, private val voucherState: MutableState<PaymentVoucherDetailData?>, private val errorState: MutableState<String?>) {
    /** Fetches the voucher from [FinanceApi.getPaymentVoucher] and updates
     * [voucherState] on success, or [errorState] on failure. */
    suspend fun load() {
        // This handles three outcomes: success, error, and any other result variant.
        val result: APIResult<PaymentVoucherDetailResponse> = repository.getPaymentVoucher(voucherId)
        when (result) {
            is APIResult.Success -> {
                val data: PaymentVoucherDetailResponse = result.data
                // Only the voucher is kept from the response. The error state is not cleared here.
                voucherState.value = data.voucher
            }
            is APIResult.Error -> {
                val message = result.message
                // This shows the error's own message. The voucher already shown is left unchanged.
                errorState.value = message
            }
            else -> {
                // Results that are neither success nor error show the caller's fallback text.
                errorState.value = fallbackMessage
            }
        }
    }

}
