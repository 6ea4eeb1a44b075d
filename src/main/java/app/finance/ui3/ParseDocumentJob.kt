/*
 * Extracts receipt data from a statement file. Afterwards it sets repository to false, then either
 * sets query2 to true on failure or publishes the result paired with its file through
 * notifyListeners.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.StatementFile
import app.finance.api.ReceiptExtractionResult
import app.finance.api.TransactionCategorizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ParseDocumentJob(private val query: StatementFile, private val repository: MutableState<Boolean>, private val query2: MutableState<Boolean>, private val notifyListeners: MutableState<Pair<ReceiptExtractionResult, StatementFile>?>) {
    suspend operator fun invoke() {
        // Any failure while reading the document ends up as a null result.
        val r = runCatching {
            val categorizer = TransactionCategorizer.instance
            // Only the exact PDF mime type goes through parsePdfReceipt on the IO dispatcher;
            // every other type uses recognizeText in the caller's context.
            val isPdf = query.mimeType == "application/pdf"
            val bytes = query.bytes
            if (isPdf) {
                withContext(Dispatchers.IO) { TransactionCategorizer.parsePdfReceipt(bytes) }
            } else {
                categorizer.recognizeText(bytes)
            }
        }.getOrNull()
        repository.value = false
        if (r == null) query2.value = true
        else notifyListeners.value = Pair(r, query)
    }
}
