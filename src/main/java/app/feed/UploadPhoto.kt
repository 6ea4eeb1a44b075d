package app.feed

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

private suspend fun PostFeedViewModel.uploadPhoto(
    imageBytes: ByteArray,
    fileName: String,
    mimeType: String,
    onResult: (MediaUploadResult?) -> Unit,
) {
    try {
        // Kecilkan foto ke sisi panjang ≤1600px dan tukar ke JPEG sebelum dimuat naik.
        val resized = withContext(Dispatchers.Default) { resizePhoto(imageBytes, fileName, mimeType) }
        // The resized name and type are sent, so they may differ from the caller's.
        when (val result = repository.uploadMedia(resized.fileName, resized.contentType, resized.bytes)) {
            is APIResult.Success -> onResult(result.data)
            else -> onResult(null)
        }
    } catch (_: Exception) {
        // Sebarang ralat dilaporkan sebagai null.
        onResult(null)
    }
}

/** Uploads a photo picked for a new post; [onResult] gets the stored file, or null when it failed. */
fun PostFeedViewModel.uploadPostPhoto(imageBytes: ByteArray, fileName: String, mimeType: String, onResult: (MediaUploadResult?) -> Unit) {
    viewModelScope.launch { uploadPhoto(imageBytes, fileName, mimeType, onResult) }
}
