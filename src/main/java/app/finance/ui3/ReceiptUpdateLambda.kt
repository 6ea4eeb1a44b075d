/*
 * Serves as a callback that applies an extracted receipt to one draft claim line and replaces that
 * line's attached file in the upload queue.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.ReceiptExtractionResult
import app.finance.api.StatementFile
import app.finance.ui4.withReceiptDetails

class ReceiptUpdateLambda(
    private val target: DraftClaimLine,
    private val sink: ReceiptUploadQueue,
    private val listState: MutableState<List<DraftClaimLine>>,
    private val attachments: MutableState<Map<String, StatementFile>>,
) : (ReceiptExtractionResult, StatementFile) -> Unit {
    override fun invoke(
        receipt: ReceiptExtractionResult,
        file: StatementFile,
    ) {
        val id = target.id
        // Builds a new list in which only the line whose id matches gets the receipt details.
        // Assigning a new list, rather than changing the old one, is what lets the state see the
        // change.
        listState.value =
            listState.value.map { line -> if (line.id == id) line.withReceiptDetails(receipt) else line }
        // If the line already has a file, that file is removed from the queue before the new file
        // takes its place in the map and is enqueued.
        val previous = attachments.value[id]
        if (previous != null) {
            sink.removeByReceiptId(previous.id)
        }
        attachments.value = attachments.value + (id to file)
        sink.enqueue(file)
    }
}
