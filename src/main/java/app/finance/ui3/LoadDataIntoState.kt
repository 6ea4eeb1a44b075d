/*
 * Calls the source and stores its data only on success; any other result keeps the old value.
 */
package app.finance.ui3

import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

suspend fun loadDataCoroutine(
    source: suspend () -> APIResult<*>,
    dataState: MutableState<Any?>,
) {
    val result = source()
    if (result is APIResult.Success<*>) {
        dataState.value = result.data
    }
}
