/*
 * Loads a statement attachment from a URI on the IO dispatcher and reports the outcome through one
 * of two callbacks.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.finance.api.StatementFile

internal suspend fun loadStatementCoroutine(
    context: Context,
    uri: Uri,
    statementId: String,
    isCompressionEnabled: () -> Boolean,
    onFound: Function1<StatementFile, Unit>,
    onMissing: Function1<String, Unit>,
    fallbackMessage: String,
) {
    // The compression setting is read once, on the caller's context, before the switch to IO.
    val compress = isCompressionEnabled()
    val file =
        withContext(Dispatchers.IO) {
            loadAttachmentCoroutine(context, uri, statementId, compress)
        }
    if (file != null) onFound(file) else onMissing(fallbackMessage)
}
