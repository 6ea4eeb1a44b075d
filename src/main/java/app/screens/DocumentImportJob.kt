package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DocumentImportJob(
    private val context: Context,
    private val uri: Uri,
    private val password: String,
    private val stagingDirectory: File,
    private val busy: MutableState<Boolean>,
    private val pendingRestore: MutableState<Pair<VaultImport, File>?>,
    private val wrongPasswordMessage: String,
    private val notBackupMessage: String,
    private val statusIsError: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>
) {
    suspend fun run() {
        // The import runs on the IO dispatcher. The state updates below run back on the caller's
        // context.
        @Suppress("UNCHECKED_CAST")
        val outcome = withContext(Dispatchers.IO, BackupReadJob(context, uri, password, stagingDirectory, null) as suspend CoroutineScope.() -> Any?)
        // The job hands back the import, or the Throwable that stopped it.
        val result = if (outcome is Throwable) Result.failure(outcome) else Result.success(outcome as VaultImport)
        // busy is cleared on both success and failure.
        updateFlag(busy, false)
        if (result.isSuccess) {
            val import = result.getOrThrow()
            pendingRestore.value = Pair(import, stagingDirectory)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // On failure the staging directory is removed so no partial import remains.
            stagingDirectory.deleteRecursively()
            statusIsError.value = true
            // Only a VaultException (a wrong password, or a damaged file) shows wrongPasswordMessage.
            // Every other error shows notBackupMessage.
            statusMessage.value = if (error is VaultException) wrongPasswordMessage else notBackupMessage
        }
    }
}
