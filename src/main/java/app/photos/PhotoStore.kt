package app.photos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.ImageRequest
import java.io.ByteArrayInputStream
import java.io.File

/**
 * The photo caches shared by every image loader, scoped to one member and church ([cacheKey]).
 * The scope is kept in the marker file "one_photos.scope" beside the disk cache, so a cache left
 * by another member is dropped before it is reused.
 */
object PhotoStore {
    val lock = Any()
    var cacheKey: String? = null
    var cacheDir: File? = null
    var diskCache: DiskCache? = null
    var memoryCache: MemoryCache? = null

    fun clearCaches() {
        memoryCache?.clear()
        diskCache?.clear()
    }

    /** Records the current scope in the marker file. */
    fun syncScope(dir: File) {
        val key = cacheKey ?: return
        File(dir, "one_photos.scope").writeText(key)
    }

    /** Drops the photo disk cache when its marker names a scope other than the current one. */
    fun prepareCacheDir(dir: File) {
        val marker = File(dir, "one_photos.scope")
        val saved = if (marker.exists()) marker.readText() else null
        if (saved != cacheKey) {
            File(dir, "one_photos").deleteRecursively()
            marker.delete()
            syncScope(dir)
        }
    }

    fun buildImageRequest(context: Context, url: String): ImageRequest =
        ImageRequest.Builder(context)
            .data(url)
            .memoryCacheKey(url)
            .diskCacheKey(url)
            .crossfade(true)
            .build()

    /** Turns the decoded bitmap the way the photo's EXIF orientation says. */
    fun rotateByExif(imageBytes: ByteArray, bitmap: Bitmap): Bitmap {
        val orientation = try {
            ExifInterface(ByteArrayInputStream(imageBytes))
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (_: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
