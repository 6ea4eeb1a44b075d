/*
 * Decodes a photo from a URI off the main thread, then starts its upload in the scope given to the
 * constructor. Being a suspend function of CoroutineScope, it can be passed where such a block is
 * expected. A failed read sets an error message, and the loading flag is left to the upload
 * coroutine.
 */
package app.finance.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadPhotoJob(
    private val context: Context,
    private val photoUri: Uri,
    private val scope: CoroutineScope,
    private val client: APIClient,
    private val userId: String?,
    private val onUploaded: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val refreshCounter: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to run, which launches the upload into the scope passed to the constructor.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Decoding runs on the IO dispatcher, and a null result means the image could not be
            // read.
            val bitmap = withContext(Dispatchers.IO) { ImageDecodeJob(context, photoUri).decode() }
            if (bitmap == null) {
                errorMessage.value = "Unable to read that photo."
                return
            }
            // The upload runs in the caller's scope so it outlives this job
            scope.launch {
                PhotoUploadCoroutine(client, userId.orEmpty(), onUploaded, loadingState, errorMessage, bitmap, refreshCounter).upload()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than shown as an error.
            if (e is CancellationException) throw e
            errorMessage.value = "Error opening photo: ${e.message}"
        }
    }

}
