package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.finance.api.StatementFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads [uri] on the IO dispatcher and hands the result, or null on failure, to the current callback. */
internal suspend fun uriLoadCoroutine(
    stateHolder: MutableState<(StatementFile?) -> Unit>,
    context: Context,
    uri: Uri,
    path: String,
) {
    // Read before suspending, so the result goes to the callback that was current when loading
    // began, even if the holder changes meanwhile.
    val callback = stateHolder.value
    // Any exception from the load becomes a null payload, so the callback always runs exactly
    // once.
    val payload = runCatching {
        withContext(Dispatchers.IO) {
            loadAttachmentCoroutine(context, uri, path, false)
        }
    }.getOrNull()
    callback(payload)
}
