/*
 * Reads PDF bytes entirely in memory, extracts their text, and passes the trimmed non-empty lines
 * to ReceiptParser. Any load or extraction failure becomes a "unsupported" rejection.
 */
package app.finance.api

import app.common.Status
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.ByteArrayInputStream
import kotlinx.coroutines.coroutineScope

internal suspend fun extractTextFromBytes(bytes: ByteArray): Any = coroutineScope {
    val text = try {
        ByteArrayInputStream(bytes).use { stream ->
            PDDocument.load(stream, "", MemoryUsageSetting.setupMainMemoryOnly()).use { doc ->
                PDFTextStripper().getText(doc)
            }
        }
    } catch (e: Exception) {
        throw Status.Reject("unsupported")
    }

    // Blank lines are dropped before the check below, so a PDF whose text is only whitespace is
    // rejected with "no text".
    val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
    if (lines.isEmpty()) {
        throw Status.Reject("no text")
    }

    ReceiptParser.parse(lines)
}
