/*
 * Runs on-device ML Kit Latin text recognition on image bytes, then either passes block texts to
 * ReceiptParser or rebuilds visual rows of text. Both methods decode the bytes to a bitmap off the
 * main thread and create a recognizer client that is closed when its task completes. They suspend
 * until the task succeeds or fails, and an undecodable image or no recognized text raises
 * CryptoException. The companion's INSTANCE object also serves JsonMerge as its marker for absent
 * values.
 */
package app.finance.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.CryptoException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class TextRecognizer {
    /**
     * Throws CryptoException("unsupported") when BitmapFactory cannot decode the bytes and
     * CryptoException("no text") when no block is found; recognition failures are rethrown from
     * the suspension.
     */
    suspend fun recognizeText(bytes: ByteArray): ReceiptExtractionResult {
        val bitmap: Bitmap = withContext(Dispatchers.Default) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: throw CryptoException("unsupported")
        val blocks = suspendCancellableCoroutine { cont ->
            val client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val task = client.process(InputImage.fromBitmap(bitmap, 0))
            task.addOnCompleteListener { client.close() }
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                cont.resume(it.textBlocks)
            }
            task.addOnFailureListener {
                cont.resumeWithException(it)
            }
        }
        if (blocks.isEmpty()) throw CryptoException("no text")
        return ReceiptParser.parse(blocks.map { it.text })
    }

    /**
     * Run OCR and return one string of text per visually aligned row (line).
     * Columns inside a row are separated by two spaces, ordered left to right.
     */
    suspend fun recognizeTextBlocks(bytes: ByteArray): List<String> {
        val bitmap: Bitmap = withContext(Dispatchers.Default) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: throw CryptoException("unsupported")
        // Only lines with a bounding box are kept, since their positions drive the row grouping
        // below; if no line has one, the "no text" error is raised.
        val pieces = suspendCancellableCoroutine<List<Piece>> { cont ->
            val client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val task = client.process(InputImage.fromBitmap(bitmap, 0))
            task.addOnCompleteListener { client.close() }
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { text ->
                cont.resume(
                    buildList {
                        text.textBlocks.forEach { block ->
                            block.lines.forEach { line ->
                                line.boundingBox?.let { rect ->
                                    add(Piece(line.text, rect.left, rect.top, rect.bottom))
                                }
                            }
                        }
                    },
                )
            }
            task.addOnFailureListener { cont.resumeWithException(it) }
        }
        if (pieces.isEmpty()) throw CryptoException("no text")
        val rows = ArrayList<MutableList<Piece>>()
        // Pieces are sorted by top, with ties keeping ML Kit order since the sort is stable. Each
        // piece joins the current row when its vertical center lies within 0.6 of the smaller
        // height compared with the row's last piece. E.g. last 100–120 (center 110) and next
        // 108–124 (center 116): 6 < 0.6×16 = 9.6, so same row; a next piece at 115–135 (center
        // 125) gives 15 ≥ 9.6, so new row.
        for (piece in pieces.sortedWith { a, b -> a.top.compareTo(b.top) }) {
            val last = rows.lastOrNull()?.last()
            val sameRow = last != null && abs((last.top + last.bottom) / 2.0 - (piece.top + piece.bottom) / 2.0) <
                min(last.bottom - last.top, piece.bottom - piece.top) * 0.6
            if (sameRow) rows.last().add(piece) else rows.add(mutableListOf(piece))
        }
        return rows.map { row ->
            row.sortedWith { a, b -> a.left.compareTo(b.left) }
                .joinToString("  ") { it.text.trim() }
        }
    }

    companion object {
        /**
         * These are two separate instances, and JsonMerge compares INSTANCE by identity, so it
         * must stay a distinct object.
         */
        val SHARED = TextRecognizer()
        val INSTANCE = TextRecognizer()
    }
}
