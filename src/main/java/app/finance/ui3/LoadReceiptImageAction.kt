/*
 * Opens an image chosen by Uri, then decodes and compresses it before passing the bytes to
 * uploadSignature. If the file cannot be opened or decoded, onResult receives an error
 * SignatureState instead.
 */
package app.finance.ui3

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.melvaza.churchos.R

private class LoadReceiptImageAction(
    private val context: Context,
    private val uri: Uri,
    private val onResult: (SignatureState) -> Unit,
    private val fileKey: String,
    private val service: FinanceApi,
    private val memo: String
) {

    suspend operator fun invoke() {
        // A missing stream, a bitmap that fails to decode and any thrown exception all end up as
        // null bytes.
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream)?.let { bitmap -> compressBitmap(bitmap) }
            }
        } catch (_: Exception) {
            null
        }
        if (bytes == null) {
            onResult(SignatureState(status = "error", errorMessage = context.getString(R.string.finance_invalid_image_file)))
        } else {
            uploadSignature(service, memo, context, fileKey, bytes, onResult)
        }
    }
}
