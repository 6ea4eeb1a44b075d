/*
 * Turns PDF bytes or a bitmap into lines of recognized text. renderPdfPages copies the bytes to a
 * cache file and renders the pages one after another. It hands each page bitmap to
 * recognizeBitmap, which suspends until ML Kit reports back.
 */
package prilalio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Renders every PDF page to a bitmap and reads its text with ML Kit text recognition.
suspend fun renderPdfPages(context: Context, bytes: ByteArray): List<String> {
    // PdfRenderer reads from a file descriptor, so the bytes are first written to a temp file in
    // the cache directory.
    val tempFile = java.io.File.createTempFile("proposal_extract_", ".pdf", context.cacheDir)
    return try {
        tempFile.outputStream().use { it.write(bytes) }
        ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
            PdfRenderer(pfd).use { renderer ->
                val lines = mutableListOf<String>()
                for (i in 0 until renderer.pageCount) {
                    renderer.openPage(i).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                        // A new bitmap is transparent, so a white fill gives the rendered text a
                        // light background.
                        bitmap.eraseColor(android.graphics.Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        // Each page's lines are awaited before the next page opens, so the result
                        // keeps page order.
                        lines += recognizeBitmap(bitmap)
                    }
                }
                lines
            }
        }
    } finally {
        // Runs even when rendering or recognition throws, so the temp file does not stay in the
        // cache.
        tempFile.delete()
    }
}

suspend fun recognizeBitmap(bitmap: Bitmap): List<String> = suspendCancellableCoroutine { cont ->
    val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    val image = InputImage.fromBitmap(bitmap, 0)
    // On success, ML Kit's text is split on newlines and blank lines are dropped. A failure
    // resumes with an empty list rather than throwing, and the client is closed once the task
    // completes.
    recognizer.process(image)
        .addOnSuccessListener { result -> cont.resume(result.text.split("\n").map { it.trim() }.filter { it.isNotEmpty() }) }
        .addOnFailureListener { cont.resume(emptyList()) }
        .addOnCompleteListener { recognizer.close() }
}
