/*
 * Fills a Compose image holder: it clears the holder, downloads the bytes at a bucket path, and
 * decodes them on the IO dispatcher.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Downloads the file at [bucketPath] and decodes it off the main thread.
suspend fun DownloadFileCoroutine(
    bucketPath: String?,
    client: ChurchAssetsApi,
    image: MutableState<ImageBitmap?>,
) {
    // The holder is cleared first, so a null path or a failed download leaves no stale image from
    // an earlier path.
    image.value = null
    if (bucketPath == null) return
    val result = client.apiClient.downloadBytes(bucketPath)
    if (result !is APIResult.Success) return
    image.value = withContext(Dispatchers.IO) {
        BitmapDecodeCoroutine(result)
    }
}
