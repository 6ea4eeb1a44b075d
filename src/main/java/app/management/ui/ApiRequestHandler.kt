/*
 * Turns a path, HTTP method and JSON body into a call to api.request, launched through
 * FinanceScreens.launchAction with the caller's onStart and onEnd callbacks; the returned JSON
 * object is written into resultState for readers of that state.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

class ApiRequestHandler(
    val api: ChurchAssetsApi,
    val resultState: MutableState<JsonObject?>,
    val scope: CoroutineScopeHolder,
    val onStart: (Boolean) -> Unit,
    val onEnd: (String?) -> Unit,
    val variant: Int,
) : (String, String, JsonObject) -> Unit {
    override fun invoke(path: String, method: String, body: JsonObject) {
        // Variant 0 and every other value run the same request and result assignment.
        when (variant) {
            0 -> FinanceScreens.launchAction(
                scope,
                onStart,
                onEnd,
                { api.request(path, method, body) },
                { result -> resultState.value = result },
            )

            else -> FinanceScreens.launchAction(
                scope,
                onStart,
                onEnd,
                { api.request(path, method, body) },
                { result -> resultState.value = result },
            )
        }
    }
}
