package app.ui

import android.graphics.Bitmap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.ui.graphics.vector.ImageVector
import app.attendance.api.AttendanceApi
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.melvaza.churchos.network.APIResult

/** The badge in the membership card's corner. */
val cardHeaderIcon: ImageVector get() = Icons.Filled.Badge

/** The member's card QR payload (GET /api/me/card-token); null when it can't be had. */
suspend fun AttendanceApi.getMembershipQrToken(): String? = (getCardToken() as? APIResult.Success)?.data?.payload

/** Issues a new card QR payload (the old one stops working); a failure throws with the server's message. */
suspend fun AttendanceApi.regenerateMembershipQrToken(): String? = when (val result = reissueCardToken()) {
    is APIResult.Success -> result.data.payload
    is APIResult.Error -> throw IllegalStateException(result.message)
    else -> throw IllegalStateException("Network unavailable")
}

object BitmapFactoryHelper {
    /** A black-on-white QR code of [text], [size] pixels square. */
    fun createQrBitmap(size: Int, text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
