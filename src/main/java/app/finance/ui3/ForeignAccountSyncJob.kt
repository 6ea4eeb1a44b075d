/*
 * Passes the key and its three state holders unchanged to loadDetail and adds no logic of its own.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun foreignAccountSyncJob(
    api: FinanceApi,
    key: String,
    dataState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    messageState: MutableState<Any?>,
) {
    loadDetail(api, key, dataState, loadingState, messageState)
}
