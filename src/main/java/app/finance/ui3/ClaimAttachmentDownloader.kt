/*
 * Fetches an attachment's bytes through the API client, writes them to a local file on the IO
 * dispatcher, and publishes either that file or an error message into Compose state. The viewing
 * flag is cleared last, whatever the outcome.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads the attachment bytes and turns them into a local file on
 * [Dispatchers.IO]. Sets [resultFile] on success or [viewError] on failure.
 */
suspend fun claimAttachmentDownloader(
    repository: FinanceApi,
    downloadAttachmentUrl: String,
    downloadFailedPrefix: String,
    context: Context,
    attachment: ClaimAttachment,
    resultFile: MutableState<File?>,
    viewError: MutableState<String?>,
    viewing: MutableState<Boolean>,
) {
    val result = repository.apiClient.downloadBytes(downloadAttachmentUrl)
    if (result is APIResult.Success) {
        // File creation runs off the calling thread; the value returned by the block becomes
        // resultFile.
        val file = withContext(Dispatchers.IO) {
            AttachmentCacheWriter(context, attachment, result)
        }
        resultFile.value = file
    } else if (result is APIResult.Error) {
        // Joins the prefix and the API message with a space. trim drops the dangling space when
        // the message is empty, so "Failed" + " " + "" gives "Failed".
        viewError.value =
            (downloadFailedPrefix + " " + result.message).trim()
    } else {
        // Any other result kind shows just the prefix.
        viewError.value = downloadFailedPrefix
    }
    // Reached on every branch, after the file or error has been set.
    viewing.value = false
}
