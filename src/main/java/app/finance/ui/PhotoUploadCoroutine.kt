/*
 * Uploads a member's profile photo and reports progress and errors through Compose state holders
 * passed in by the caller. The upload method sets the uploading flag and clears any old error. It
 * compresses the bitmap on a background dispatcher, posts the JPEG as a multipart request and
 * decodes the body. Each result case then sets the error message or runs the success path.
 */
package app.finance.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementing a suspending function of CoroutineScope lets an instance be passed directly as a
 * coroutine block; the scope argument is unused.
 */
internal class PhotoUploadCoroutine(
    private val client: APIClient,
    private val memberId: String,
    private val onSuccess: () -> Unit,
    private val uploadingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val bitmap: Bitmap,
    private val counter: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = upload()

    suspend fun upload() {
        uploadingState.value = true
        errorMessage.value = null

        try {
            // Compression runs on Dispatchers.Default, so the bitmap work stays off the caller's
            // dispatcher.
            val jpegBytes = withContext(Dispatchers.Default) {
                CompressBitmapJob(bitmap).compress()
            }
            val rawResult = client.uploadMultipartRaw(
                "/api/members/$memberId/photo",
                jpegBytes,
                "profile.jpg",
                "image/jpeg",
                "file",
                emptyMap(),
            )
            // Decode the raw body; a body that cannot be decoded counts as a generic error.
            val result = when (rawResult) {
                is APIResult.Success -> try {
                    APIResult.Success(
                        client.json.decodeFromString(PhotoUploadResponse.serializer(), rawResult.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
                is APIResult.Error -> rawResult
                is APIResult.NetworkError -> rawResult
                is APIResult.Unauthorized -> rawResult
            }

            when (result) {
                is APIResult.Success -> if (result.data.ok != true) {
                    errorMessage.value = client.somethingWentWrong()
                } else {
                    // Reached only when the body decoded with ok set; the counter changes before
                    // onSuccess runs.
                    counter.intValue++
                    onSuccess()
                }
                is APIResult.Error -> errorMessage.value = result.message
                is APIResult.Unauthorized -> errorMessage.value = "Session expired. Please log in again."
                is APIResult.NetworkError -> errorMessage.value = "Network error. Unable to upload photo."
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends cancelled instead of showing an error
            // message.
            if (e is CancellationException) throw e
            errorMessage.value = e.message ?: "Failed to process photo."
        } finally {
            // Clearing the flag in finally resets it on every exit, including the rethrown
            // cancellation.
            uploadingState.value = false
        }
    }
}
