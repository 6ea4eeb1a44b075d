/*
 * Decrypts one stored document and turns it into bitmaps for display, with all file work done on
 * Dispatchers.IO. Images decode to a single bitmap, while PDFs are written to a temporary cache
 * file, rendered page by page at a fixed width, and the file is then deleted. Any exception in
 * decryption, decoding or rendering is caught by runCatching and becomes null. Afterwards exactly
 * one of the two states changes: pagesState gets the pages, or failedState becomes true.
 */
package app.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DocumentPagesLoader(
    private val store: DocumentVault,
    private val entry: PeribadiDocument,
    private val context: Context,
    private val failedState: MutableState<Boolean>,
    private val pagesState: MutableState<List<Bitmap>?>
) {
    suspend fun run() {
        val pages = withContext(Dispatchers.IO) {
            runCatching {
                val id = entry.id
                // A missing key throws VaultException(LOCKED), and runCatching turns that into the
                // same failed state as any other error.
                val key = store.key ?: throw VaultException(VaultError.LOCKED)
                val bytes = VaultEnvelope.decrypt(store.docFile(id).readBytes(), 2.toByte(), key, store.memberId, id)
                if (entry.mime != "application/pdf") {
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { listOf(it) } ?: emptyList()
                } else {
                    val directory = File(context.cacheDir, "peribadi_view")
                    directory.mkdirs()
                    val file = File(directory, "$id.pdf")
                    try {
                        file.writeBytes(bytes)
                        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                            PdfRenderer(descriptor).use { renderer ->
                                val range = 0 until Math.min(renderer.pageCount, 50)
                                val list = ArrayList<Bitmap>()
                                // At most 50 pages are rendered, so a 120-page PDF yields 50
                                // bitmaps.
                                for (index in range) {
                                    renderer.openPage(index).use { page ->
                                        var height = (1200f * page.height / page.width).toInt()
                                        // The height keeps the page's aspect ratio at width 1200,
                                        // so a 600x800 page gives 1600. It is raised to at least 1
                                        // because createBitmap rejects a zero height.
                                        if (height < 1) {
                                            height = 1
                                        }
                                        val bitmap = Bitmap.createBitmap(1200, height, Bitmap.Config.ARGB_8888)
                                        // Fills the bitmap with opaque white so that areas the
                                        // page leaves unpainted are not transparent.
                                        bitmap.eraseColor(-1)
                                        page.render(bitmap, null, null, 1)
                                        list.add(bitmap)
                                    }
                                }
                                list
                            }
                        }
                    } finally {
                        // The decrypted copy on disk is deleted even when rendering throws.
                        file.delete()
                    }
                }
            }.getOrNull()
        }
        // An empty list, for example from an image BitmapFactory could not decode, counts as a
        // failure.
        if (pages != null && !pages.isEmpty()) {
            pagesState.value = pages
        } else {
            failedState.value = true
        }
    }
}
