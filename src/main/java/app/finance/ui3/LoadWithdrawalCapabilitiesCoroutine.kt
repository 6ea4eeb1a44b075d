/*
 * Fetches withdrawal capabilities once and stores them in the given state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import com.melvaza.churchos.network.APIResult

/** Load withdrawal capabilities. */
suspend fun loadWithdrawalCapabilities(
    financeRepository: FinanceApi,
    mutableState: MutableState<WithdrawalListCapabilities?>
) {
    val result = financeRepository.getWithdrawalCapabilities(null)
    val success = result as? APIResult.Success<*>
    // A non-success result or null data leaves the state untouched, so its previous value,
    // possibly null, stays visible.
    if (success != null) {
        val data = success.data as WithdrawalListCapabilities?
        if (data != null) {
            mutableState.value = data
        }
    }
}
