package app.management.ui

import com.melvaza.churchos.R

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Uploads the picked PDF with its trimmed fields; a returned message or a failure ends up in [errorState]. */
internal suspend fun pdfAttachmentImport(
    appContext: Context,
    documentUri: Uri,
    repository: LeadershipViewModel,
    parentId: String,
    category: String,
    note: String,
    label: String,
    loadingState: MutableState<Boolean>,
    successState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    // A null result means success; a thrown exception's message, or "error" if it has none,
    // becomes the error text.
    val error = runCatching {
        val resolver = appContext.contentResolver
        // Fallbacks keep the upload going when the provider reports no type or name.
        val contentType = resolver.getType(documentUri) ?: "application/pdf"
        val rawName = queryDisplayName(appContext, documentUri) ?: "document.pdf"
        // Reading runs on the IO dispatcher; a null read ends the import with "error".
        val fileBytes = withContext(Dispatchers.IO) { readDocumentBytes(resolver, documentUri) } ?: return@runCatching "error"
        repository.importMembers(parentId, fileBytes, rawName, contentType, category.trim(), note.trim(), label.trim())
    }.getOrElse { it.message ?: "error" }
    // Loading is cleared on both the success and error paths.
    loadingState.value = false
    if (error == null) {
        successState.value = false
    } else {
        // Only "network" and "unauthorized" map to localized strings; any other text is shown as
        // is.
        errorState.value = when (error) {
            "network" -> appContext.getString(R.string.err_network)
            "unauthorized" -> appContext.getString(R.string.err_unauthorized)
            else -> error
        }
    }
}

/** The document's bytes, or null when the resolver gives no stream or the read fails. */
private fun readDocumentBytes(resolver: android.content.ContentResolver, uri: Uri): ByteArray? =
    runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
