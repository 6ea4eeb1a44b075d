package app.feed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.photos.PhotoFile
import app.photos.PhotoStore
import java.io.ByteArrayOutputStream

internal fun resizePhoto(imageBytes: ByteArray, fileName: String, mimeType: String): PhotoFile {
    val original = PhotoFile(fileName, mimeType, imageBytes)

    // Biarkan GIF tidak disentuh (beranimasi)
    if (mimeType.equals("image/gif", ignoreCase = true)) {
        return original
    }

    return try {
        val fastBounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Bounds-only decode allocates no pixels; unreadable bytes leave the sizes non-positive.
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, fastBounds)
        val srcW = fastBounds.outWidth
        val srcH = fastBounds.outHeight

        if (srcW <= 0 || srcH <= 0) return original

        // Dekod dengan nisbah pensampelan kuasa dua tertinggi,
        // supaya Bitmap masih cukup besar untuk diskala semula
        // ke 1600px di bawah.
        val decodeOptions = BitmapFactory.Options().apply {
            var sampleSize = 1
            val largest = maxOf(srcW, srcH)
            // largest / (2*sampleSize) >= 1600 kekalkan persegi dua sambil
            // ia masih melebihi sasaran.
            while (largest / (sampleSize * 2) >= 1600) {
                sampleSize *= 2
            }
            inSampleSize = sampleSize
        }

        val sampled = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, decodeOptions)
            ?: return original

        // Rotate before measuring so the scale uses the displayed width and height.
        val oriented = PhotoStore.rotateByExif(imageBytes, sampled)

        // Capped at 1 so smaller images are never enlarged; 2000x1500 gives 0.8, then 1600x1200.
        val scale = minOf(1f, 1600f / maxOf(oriented.width, oriented.height))
        val finalBitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                oriented,
                maxOf(1, (oriented.width * scale).toInt()),
                maxOf(1, (oriented.height * scale).toInt()),
                true,
            )
        } else {
            oriented
        }

        val out = ByteArrayOutputStream()
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        val newBytes = out.toByteArray()
        // "a.b.png" becomes "a.b.jpg"; a name without a dot keeps all of it; a blank stem gives
        // "photo.jpg".
        val newFileName = fileName.substringBeforeLast('.', fileName).ifBlank { "photo" } + ".jpg"
        PhotoFile(newFileName, "image/jpeg", newBytes)
    } catch (_: OutOfMemoryError) {
        // Gagal melindungi: Lebih baik simpan fail asal daripada terhempas ketika memuat.
        original
    } catch (_: RuntimeException) {
        // Penyahkodan gagal/bersih, bukan fatal; asalkan sahaja.
        original
    }
}
