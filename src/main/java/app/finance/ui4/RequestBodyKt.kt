/*
 * Encodes a string into an okhttp request body, taking the charset from the given media type and
 * falling back to UTF-8.
 */
package app.finance.ui4

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.charset.Charset

fun String.toRequestBody(contentType: MediaType?): RequestBody {
    var charset: Charset = Charsets.UTF_8
    var mediaType = contentType
    if (contentType != null) {
        val resolvedCharset = contentType.charset(null)
        if (resolvedCharset == null) {
            // No charset declared: encode as UTF-8 and say so in the content type.
            mediaType = try {
                "$contentType; charset=utf-8".toMediaType()
            } catch (e: IllegalArgumentException) {
                // If the type with the appended charset fails to parse, the body is built with no
                // media type instead of throwing.
                null
            }
        } else {
            charset = resolvedCharset
        }
    }

    val bytes = toByteArray(charset)
    return bytes.toRequestBody(mediaType, 0, bytes.size)
}
