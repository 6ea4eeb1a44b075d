package app.screens

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentDeleteJob(
    private val successLabel: String,
    private val failureLabel: String,
    private val context: Context,
    private val uri: Uri,
    private val helper: PeribadiVaultData,
    private val bytes: ByteArray?,
    private val callback: (Any?) -> Any?,
    private val key: String,
    private val busy: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val detailState: MutableState<String?>,
    private val flagState: MutableState<Boolean>,
    private val deletedState: MutableState<Boolean>,
    private val messageState: MutableState<String?>
) {
    suspend fun run() {
        // Any non-Boolean result from the write job throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val saved = withContext(Dispatchers.IO, ExportWriteJob(context, uri, helper, bytes, callback, key, null) as suspend CoroutineScope.() -> Any?) as Boolean
        updateFlag(busy, false)
        if (saved) {
            titleState.value = ""
            nameState.value = ""
            detailState.value = null
            flagState.value = false
            // deletedState is reset on success and set to true only after a failed write.
            deletedState.value = false
            messageState.value = successLabel
        } else {
            try {
                // A failed write removes the target document. Errors from that removal are
                // swallowed, since the failure label is shown regardless.
                DocumentsContract.deleteDocument(context.contentResolver, uri)
            } catch (ignored: Throwable) {
            }
            deletedState.value = true
            messageState.value = failureLabel
        }
    }
}
