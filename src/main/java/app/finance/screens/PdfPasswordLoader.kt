package app.finance.screens

import app.setup.PasswordRequiredException
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.ByteArrayInputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Opens the PDF bytes with the given password (or none) and extracts its text, wrapping
 * the outcome or the failure in a result.
 */
class PdfPasswordLoader(val password: String?, val pdfBytes: ByteArray) : suspend (CoroutineScope) -> Result<String> {

    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        val document: PDDocument
        val outcome: Result<String> = try {
            if (password != null) {
                // A new stream over the same bytes is built for each run, so every attempt reads
                // from the start.
                document = PDDocument.load(ByteArrayInputStream(pdfBytes), password, MemoryUsageSetting.setupMainMemoryOnly())
            } else {
                document = PDDocument.load(ByteArrayInputStream(pdfBytes), "", MemoryUsageSetting.setupMainMemoryOnly())
            }
            val extracted = try {
                val textExtractor = PDFTextStripper()
                textExtractor.sortByPosition = true
                textExtractor.getText(document)
            } finally {
                document.close()
            }
            Result.success(extracted)
        } catch (passwordException: InvalidPasswordException) {
            Result.failure(passwordException)
        } catch (e: Exception) {
            if (e is CancellationException) {
                // Cancellation is rethrown so the coroutine stops, instead of the cancellation
                // being turned into a failure result.
                throw e
            }
            Result.failure(e)
        }
        // Success and failure come back as one wrapped value, so the caught exceptions never reach
        // the caller as throws.
        return outcome
    }
}

/** The text of a PDF statement opened with [password]; a missing or wrong password is a [PasswordRequiredException]. */
suspend fun readPdfText(password: String, pdfBytes: ByteArray): String =
    coroutineScope { PdfPasswordLoader(password, pdfBytes)(this) }.getOrElse { throw if (it is InvalidPasswordException) PasswordRequiredException() else it }
