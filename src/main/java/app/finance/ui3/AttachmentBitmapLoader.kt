package app.finance.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.melvaza.churchos.finance.model.weeklyReportSignatureAttachmentFileKey
import com.melvaza.churchos.network.APIResult

/** Loads a signature/attachment reference into a bitmap whose longest edge stays at or
 *  under [maxEdgePx]. Handles stored attachment keys (downloaded through [api]) and
 *  embedded `data:image/...;base64,` URLs, the two reference shapes
 *  [weeklyReportSignatureAttachmentFileKey] distinguishes. Returns null for other
 *  references, payloads over [maxDownloadBytes], or decode failure. */
internal class AttachmentBitmapLoader(
    private val api: app.finance.api.FinanceApi,
    private val reference: String,
    private val maxEdgePx: Int = 1600,
    private val maxDownloadBytes: Int = 8_000_000,
) {
    suspend fun load(): Bitmap? {
        val fileKey = weeklyReportSignatureAttachmentFileKey(reference)
        val bytes = when {
            fileKey != null ->
                (api.downloadAttachment(fileKey) as? APIResult.Success)?.data

            reference.startsWith("data:image/") && reference.contains(";base64,") ->
                if (reference.length < 12_000_000) {
                    runCatching {
                        android.util.Base64.decode(reference.substringAfter(";base64,"), android.util.Base64.DEFAULT)
                    }.getOrNull()
                } else null

            else -> null
        } ?: return null
        // This cap applies to both sources and is checked only after the whole payload is
        // downloaded or decoded.
        if (bytes.size > maxDownloadBytes) return null

        // A bounds-only decode reads the image header and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // Unreadable data leaves the dimensions non-positive, so it is rejected here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        var sampleSize = 1
        // Power-of-two sampling, e.g. a 5000 px edge with a 1600 limit: 5000, 2500, 1250, so the
        // sample size is 4.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > maxEdgePx) sampleSize *= 2
        val decode = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decode)
    }
}
