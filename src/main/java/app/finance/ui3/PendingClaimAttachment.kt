/*
 * Holds one attachment waiting to go out with a claim: its raw bytes, file name, MIME type and an
 * optional preview image. Equality, hashing and the text form are written out by hand around the
 * byte array.
 */
package app.finance.ui3

import android.graphics.Bitmap

class PendingClaimAttachment(
    val bytes: ByteArray,
    val fileName: String,
    val mimeType: String,
    val previewBitmap: Bitmap?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingClaimAttachment) return false

        // The byte array is compared by reference.
        if (bytes != other.bytes) return false
        if (fileName != other.fileName) return false
        if (mimeType != other.mimeType) return false
        if (previewBitmap != other.previewBitmap) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the array's contents and folds in each other field with the usual
        // multiply-by-31 step; a null preview adds 0.
        var result = bytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + (previewBitmap?.hashCode() ?: 0)
        return result
    }

    /**
     * Every byte of the array is printed, so the string grows with the attachment size.
     */
    override fun toString(): String =
        "PendingClaimAttachment(bytes=${bytes.contentToString()}, fileName=$fileName, " +
            "mimeType=$mimeType, previewBitmap=$previewBitmap)"
}
