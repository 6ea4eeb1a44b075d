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
    private val name: String,
    private val file: File,
    private val importing: MutableState<Boolean>,
    private val documentState: MutableState<Pair<VaultImport, File>?>,
    private val successMessage: String,
    private val errorMessage: String,
    private val failed: MutableState<Boolean>,
    private val errorText: MutableState<String?>
) {
    suspend fun run() {
        // The import runs on the IO dispatcher. The state updates below run back on the caller's
        // context.
        @Suppress("UNCHECKED_CAST")
        val outcome = withContext(Dispatchers.IO, ImageFileImportJob(context, uri, name, file, null) as suspend CoroutineScope.() -> Any?)
        // The job hands back the import, or the Throwable that stopped it.
        val result = if (outcome is Throwable) Result.failure(outcome) else Result.success(outcome as VaultImport)
        // importing is cleared on both success and failure.
        updateFlag(importing, false)
        if (result.isSuccess) {
            val import = result.getOrThrow()
            documentState.value = Pair(import, file)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // On failure the working file is removed so no partial import remains.
            file.deleteRecursively()
            failed.value = true
            // Only a VaultException (a wrong password, or a damaged file) shows successMessage.
            // Every other error shows errorMessage.
            errorText.value = if (error is VaultException) successMessage else errorMessage
        }
    }
}
