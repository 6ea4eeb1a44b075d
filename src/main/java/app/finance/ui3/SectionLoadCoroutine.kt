/*
 * Forwards a section id and its screen, loading and error states unchanged to
 * PaymentVoucherScreens.loadDetail, suspending until that call returns.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun loadSection(
    api: FinanceApi,
    sectionId: String,
    detailScreen: MutableState<ServerFinanceDetailScreen?>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    PaymentVoucherScreens.loadDetail(api, sectionId, detailScreen, loading, error)
}
