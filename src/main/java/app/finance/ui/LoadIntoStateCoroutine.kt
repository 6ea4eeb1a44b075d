/*
 * Runs the loader once and writes its Success data into the state; any other result writes null,
 * clearing an earlier value.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

suspend fun <T : Any> loadIntoStateCoroutine(
    loader: suspend () -> com.melvaza.churchos.network.APIResult<T>,
    initialState: MutableState<T?>
) {
    val state = initialState
    val result = loader()
    val success = result as? APIResult.Success
    state.value = success?.data
}
