/*
 * Acts as a four-argument callback taking uri, label, effective and note, and starts a PDF
 * attachment import for one fixed document type. Each call sets loading on and clears the previous
 * error synchronously. It then launches pdfAttachmentImport in the given scope and passes the same
 * loading, result and error states for that import to update.
 */
package app.management.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadHandler(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val repository: LeadershipViewModel,
    private val documentType: String,
    private val resultState: MutableState<Boolean>,
) : (Uri, String, String, String) -> Unit {
    override operator fun invoke(uri: Uri, label: String, effective: String, note: String) {
        loadingState.value = true
        // Cleared before launch so an error from an earlier upload is not shown while this one
        // runs.
        errorState.value = null
        // Returns at once while the import runs in scope, so repeated calls can overlap and share
        // the same state objects.
        scope.launch {
            pdfAttachmentImport(
                context,
                uri,
                repository,
                documentType,
                label,
                effective,
                note,
                loadingState,
                resultState,
                errorState,
            )
        }
    }
}
