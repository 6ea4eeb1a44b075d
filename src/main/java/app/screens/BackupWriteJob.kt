/*
 * Runs ExportWriteJob for the vault, the finance bytes, the document loader and the password on
 * the IO dispatcher, then reports the outcome through the screen's Compose states. run must be
 * called from a coroutine and reads a Boolean that says whether the write succeeded. On success it
 * clears the form; on failure it removes the target document and shows the failure label as an
 * error.
 */
package app.screens

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupWriteJob(
    private val successLabel: String,
    private val failureLabel: String,
    private val context: Context,
    private val uri: Uri,
    private val vault: PeribadiVaultData,
    private val finance: ByteArray?,
    private val documentBytes: (Any?) -> Any?,
    private val password: String,
    private val busy: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val confirmation: MutableState<String>,
    private val createdBackupName: MutableState<String?>,
    private val showPasswords: MutableState<Boolean>,
    private val statusIsError: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>
) {
    suspend fun run() {
        // ExportWriteJob is cast to a suspend block so that withContext can run it off the main
        // thread, and its result is cast to Boolean.
        @Suppress("UNCHECKED_CAST")
        val saved = withContext(Dispatchers.IO, ExportWriteJob(context, uri, vault, finance, documentBytes, password, null) as suspend CoroutineScope.() -> Any?) as Boolean
        // busy is cleared before either branch runs, so the screen leaves its busy state whether
        // the write worked or not.
        updateFlag(busy, false)
        if (saved) {
            // No password text stays in the form after a saved backup.
            passwordState.value = ""
            confirmation.value = ""
            createdBackupName.value = null
            showPasswords.value = false
            // statusIsError is reset on success and set to true only after a failed write.
            statusIsError.value = false
            statusMessage.value = successLabel
        } else {
            try {
                // Deleting the failed target is best effort: errors are swallowed so the failure
                // message still appears.
                DocumentsContract.deleteDocument(context.contentResolver, uri)
            } catch (ignored: Throwable) {
            }
            statusIsError.value = true
            statusMessage.value = failureLabel
        }
    }
}
