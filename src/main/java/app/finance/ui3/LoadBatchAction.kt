/*
 * Wraps loadDetail as a suspend callable for one batch id. It passes its loading flag, detail
 * state and item state straight through, unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData

private class LoadBatchAction(
    private val service: FinanceApi,
    private val batchId: String,
    private val isLoading: MutableState<Boolean>,
    private val detail: MutableState<PaymentVoucherDetailData?>,
    private val items: MutableState<List<PaymentVoucherItem>>
) {

    suspend operator fun invoke() {
        loadDetail(service, batchId, isLoading, detail, items)
    }
}
