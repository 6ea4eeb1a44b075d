package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

/**
 * Runs [PaymentVoucherScreens.loadDetail] for [key] with the three
 * [MutableState] cells.
 */
internal suspend fun persistAccounts(
    service: FinanceApi,
    key: String,
    requestState: MutableState<Any?>,
    statusState: MutableState<Any?>,
    snapshotsState: MutableState<Any?>
) {
    // Arguments keep loadDetail's order; all three cells share one type, so a swap would still
    // compile.
    PaymentVoucherScreens.loadDetail(service, key, requestState, statusState, snapshotsState)
}
