/*
 * Passes the state's current value and a LoadProposalUnitsAnchor built from 7 and the state to
 * uploadAttachment with "prepared".
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun loadProposalUnitsJob(state: MutableState<SignatureSlotState>, api: FinanceApi, key: String, context: Context) {
    val denominations_ = denominations
    val current = state.value
    val setter = LoadProposalUnitsAnchor(7, state)
    uploadAttachment(api, key, context, "prepared", current, setter)
}
