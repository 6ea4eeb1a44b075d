/*
 * Uploads a user-picked file as a budget attachment from a coroutine. It raises the uploading
 * flag, resolves the MIME type and display name through the content resolver, and reads the bytes
 * on the IO dispatcher. It rejects a disallowed type, unreadable content or anything over 10 MiB,
 * setting the matching status message. Otherwise it sends the file through the service and hands
 * the result to onSaveResult. Every return path shown lowers the flag again.
 */
package app.management.ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun uploadFile(
    context: Context,
    uri: Uri,
    prefix: String,
    invalidTypeMessage: String,
    tooLargeMessage: String,
    service: ChurchAssetsApi,
    unitId: String,
    uploading: MutableState<Boolean>,
    uploadStatus: MutableState<String>,
    onUploaded: () -> Unit,
    uploadedFile: MutableState<ChurchAssetLogFile?>,
) {
    uploading.value = true
    val contentResolver = context.contentResolver
    // The type comes from the resolver first, then from the URI string's extension, and finally
    // falls back to an empty string.
    val contentType = contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(uri.toString()),
        )
        ?: ""
    val bytes = withContext(Dispatchers.IO) {
        contentResolver.openInputStream(uri)?.use { it.readBytes() }
    }
    val timestamp = System.currentTimeMillis()
    val defaultFileName = "$prefix-${timestamp}"
    // If the query returns no cursor, has no display-name column or has no rows, the name falls
    // back to the prefix plus the current millis, e.g. "photo-123".
    val resolvedFileName = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) ?: defaultFileName else defaultFileName
    } ?: defaultFileName

    // The photo prefix refuses PDFs even if they appear in allowedMimeTypes.
    if (contentType !in allowedMimeTypes || (prefix == "photo" && contentType == "application/pdf")) {
        uploadStatus.value = invalidTypeMessage
        uploading.value = false
        return
    }
    // A null stream means the content could not be opened, and it reports the same message as a
    // bad type.
    if (bytes == null) {
        uploadStatus.value = invalidTypeMessage
        uploading.value = false
        return
    }
    // The limit is 10 × 1024 × 1024 = 10,485,760 bytes, checked after the whole file has been read
    // into memory.
    if (bytes.size > 10 * 1024 * 1024) {
        uploadStatus.value = tooLargeMessage
        uploading.value = false
        return
    }

    val unitIdValue = unitId
    val result = service.uploadBudgetAttachment(unitIdValue, prefix, resolvedFileName, contentType, bytes)
    onSaveResult(onUploaded, uploadedFile, uploadStatus, result)
    uploading.value = false
}
