/*
 * Holds one signature slot's state: whether it is signed or uploaded, the stored file and
 * uploader, unsent bytes with their preview, and its status or error.
 */
package app.finance.ui3

import android.graphics.Bitmap
import com.melvaza.churchos.finance.model.SignatureMethod

/**
 * The generated equals compares pendingBytes by array reference, so two states holding equal bytes
 * in different arrays are unequal.
 */
data class SignatureSlotState(
    // "sign" or "upload"
    val mode: String = "sign",
    val method: SignatureMethod? = null,
    val fileKey: String? = null,
    val uploadedByMemberId: String? = null,
    val uploadedByName: String? = null,
    val uploadedAt: String? = null,
    // Signature bytes not yet uploaded
    val pendingBytes: ByteArray? = null,
    val previewBitmap: Bitmap? = null,
    val cleared: Boolean = false,
    val status: String = "idle",
    val errorMessage: String? = null,
)
