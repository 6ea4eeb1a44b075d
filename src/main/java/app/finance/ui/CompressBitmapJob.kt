/*
 * Shrinks a bitmap so its longest side is at most 1024 pixels, keeping the aspect ratio, then
 * returns it encoded as JPEG at quality 85.
 */
package app.finance.ui

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

class CompressBitmapJob(private val bitmap: Bitmap) {
    fun compress(): ByteArray {
        // Longest side is scaled down to at most this many pixels
        val maxDim = 1024f
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // For 4000x3000 the scale is 0.256, giving 1024x768; smaller images keep scale 1 and are
        // encoded as they are.
        val scale = if (maxOf(width, height) > maxDim) maxDim / maxOf(width, height) else 1f
        var scaled = bitmap
        if (scale < 1f) {
            scaled = Bitmap.createScaledBitmap(bitmap, (width * scale).toInt(), (height * scale).toInt(), true)
        }
        val baos = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        return baos.toByteArray()
    }
}
