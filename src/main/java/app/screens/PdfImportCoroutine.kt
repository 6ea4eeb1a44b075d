package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

/**
 * Reads the picked file off the main thread, clears [isImporting] and hands the
 * bytes to [addPickedDocument] only if they start with the PDF signature "%PDF".
 * Otherwise [errorMessage] gets [loadErrorMessage] (file unreadable) or
 * [notPdfMessage].
 */
internal suspend fun pdfImportCoroutine(
    context: Context,
    sourceUri: Uri,
    loadErrorMessage: String,
    notPdfMessage: String,
    originName: String?,
    tooLargeMessage: String,
    fullMessage: String,
    unsupportedMessage: String,
    isImporting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    repository: DocumentVault
) {
    // A null stream from the resolver and any exception while reading both end as null bytes,
    // which are reported as loadErrorMessage.
    val bytes: ByteArray? = withContext(Dispatchers.IO) {
        try {
            // Little more than the 20 MiB that addDocument takes is read, so a larger file is
            // refused as too large without being loaded whole.
            context.contentResolver.openInputStream(sourceUri)?.source()?.buffer()?.use { it.request(20_971_521); it.buffer.readByteArray() }
        } catch (e: Exception) {
            null
        }
    }
    // Cleared on every path before the result is checked, so the busy state also ends on failure.
    isImporting.value = false
    if (bytes == null) {
        errorMessage.value = loadErrorMessage
    } else if (bytes.size >= 4) {
        // Only the first four bytes are compared. Files shorter than four bytes go to the
        // notPdfMessage branch below.
        if (String(bytes.copyOfRange(0, 4), Charsets.UTF_8) == "%PDF") {
            // Used when the picker supplied no name.
            val filename = originName ?: "Dokumen.pdf"
            addPickedDocument(repository, tooLargeMessage, fullMessage, unsupportedMessage, loadErrorMessage, errorMessage, filename, "application/pdf", bytes)
        } else {
            // Not a PDF: don't offer to save it.
            errorMessage.value = notPdfMessage
        }
    } else {
        errorMessage.value = notPdfMessage
    }
}
