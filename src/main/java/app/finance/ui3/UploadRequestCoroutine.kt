/*
 * Runs an upload service and reports the outcome. The pending flag is cleared first. A success
 * then runs the callback, and any other result sets an error message: the API's own when it gives
 * one, otherwise a fixed fallback.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

suspend fun uploadRequestCoroutine(
    service: suspend (ByteArray, String?, String) -> APIResult<*>,
    fileBytes: ByteArray,
    requestId: String?,
    fileName: String,
    action: () -> Unit,
    pending: MutableState<Boolean>,
    error: MutableState<String?>,
): Unit {
    val outcome = service(fileBytes, requestId, fileName)
    pending.value = false
    if (outcome is APIResult.Success) {
        action()
    } else {
        error.value = (outcome as? APIResult.Error)?.message ?: "Unable to upload."
    }
}
