package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import java.time.LocalDate

/**
 * Reads the picked image off the main thread, clears [isImporting] and hands
 * the bytes to [addPickedDocument] as a date-stamped JPEG. If the image cannot be
 * read, [errorMessage] gets [loadErrorMessage].
 */
internal suspend fun jpegImportCoroutine(
    context: Context,
    sourceUri: Uri,
    loadErrorMessage: String,
    namePrefix: String,
    tooLargeMessage: String,
    fullMessage: String,
    unsupportedMessage: String,
    saveErrorMessage: String,
    isImporting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    repository: DocumentVault
) {
    // A null stream or any read exception leaves bytes null, and the user then gets
    // loadErrorMessage.
    val bytes: ByteArray? = withContext(Dispatchers.IO) {
        try {
            // Little more than the 20 MiB that addDocument takes is read, so a larger file is
            // refused as too large without being loaded whole.
            context.contentResolver.openInputStream(sourceUri)?.source()?.buffer()?.use { it.request(20_971_521); it.buffer.readByteArray() }
        } catch (e: Exception) {
            null
        }
    }
    isImporting.value = false
    if (bytes == null) {
        errorMessage.value = loadErrorMessage
    } else {
        // The name is namePrefix, a space, today's date in ISO form (yyyy-MM-dd) and ".jpg". Two
        // imports on the same day get the same name.
        val filename = namePrefix + " " + LocalDate.now() + ".jpg"
        // Save failures report saveErrorMessage, while a failed read above reports
        // loadErrorMessage.
        addPickedDocument(repository, tooLargeMessage, fullMessage, unsupportedMessage, saveErrorMessage, errorMessage, filename, "image/jpeg", bytes)
    }
}
