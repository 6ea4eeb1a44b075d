/*
 * Fetches a file's bytes on the IO dispatcher and decodes them into a Bitmap, reporting loading
 * before and after the work; if the fetch returns null or the bytes can't be decoded, onDecoded
 * receives null.
 */
package app.finance.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.finance.api.FinanceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadAttachmentBitmap(api: FinanceApi, filePath: String, onLoadingChange: (Boolean) -> Unit, onDecoded: (Bitmap?) -> Unit) {
    onLoadingChange(true)
    val bitmap = withContext(Dispatchers.IO) {
        api.getFileBytes(filePath)
            ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
    onDecoded(bitmap)
    onLoadingChange(false)
}
