/*
 * Tracks staged file uploads in a Compose state list, so the UI recomposes when entries change.
 * enqueue gives each file a new local id, adds it as UPLOADING and starts it through retry. retry
 * resets an entry and launches StagedUploadContinuation on the given scope with the entry, the
 * queue itself and the id. remove drops an entry and, if it holds a token, launches
 * RefreshOfferingsCoroutine with that token. The status and count queries read the list as it
 * stands.
 */
package app.finance.ui3

import androidx.compose.runtime.mutableStateListOf
import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import com.melvaza.churchos.finance.model.StagedFileRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadQueue(
    val repository: FinanceApi,
    private val scope: CoroutineScope,
    val messages: StagedBlockerTexts,
    private val showHint: Boolean
) {
    val items = mutableStateListOf<StagedFileEntry>()
    /**
     * Ids only increase, so a removed id is not handed out again by the same queue.
     */
    private var nextId = 0L

    fun enqueue(receipt: StatementFile) {
        val id = nextId++
        items.add(StagedFileEntry(id, receipt, StagedStatus.UPLOADING, null, null))
        retry(id)
    }

    fun retry(id: Long) {
        // An unknown id returns without launching anything.
        val item = items.firstOrNull { it.key == id } ?: return
        val index = items.indexOfFirst { it.key == id }
        if (index >= 0) {
            val current = items[index]
            // Entries are replaced by copies rather than edited, so the reset writes a new element
            // at the same index.
            items[index] = current.copy(status = StagedStatus.UPLOADING, error = null)
        }
        scope.launch(block = StagedUploadContinuation(item, this, id))
    }

    fun remove(id: Long) {
        val entry = items.firstOrNull { it.key == id }
        if (entry != null) {
            items.removeAll(AccountIdMatcher(id))
            val token = entry.token
            // Only an entry that already holds a token starts the follow-up coroutine; one removed
            // before that just leaves the list.
            if (token != null) {
                scope.launch(block = RefreshOfferingsCoroutine(this, token))
            }
        }
    }

    fun removeByReceiptId(receiptId: String) {
        val target = items.firstOrNull { it.receipt.id == receiptId }
        // Only the first entry with that receipt id is removed.
        if (target != null) remove(target.key)
    }

    fun clear() {
        // Unlike remove, this launches nothing for entries that hold tokens.
        items.clear()
    }

    fun hasFailed(): Boolean = items.any { it.status == StagedStatus.FAILED }

    fun isUploading(): Boolean = items.any { it.status == StagedStatus.UPLOADING }

    fun readyCount(): Int = items.count { it.status == StagedStatus.READY }

    /**
     * READY entries that have no token are left out.
     */
    fun readyFileIds(): List<String> =
        items.filter { it.status == StagedStatus.READY }.mapNotNull { it.token }

    fun toStagedFiles(idToUri: Map<String, String>): List<StagedFileRef> =
        items.mapNotNull { f ->
            if (f.status == StagedStatus.READY && f.token != null) {
                // The uri is null when the map has no key for the receipt id.
                StagedFileRef(f.token, idToUri[f.receipt.id])
            } else {
                null
            }
        }

    /**
     * Checks run in priority order: with one FAILED and one UPLOADING entry the result is
     * messages.failed. The required text appears only when nothing is ready and showHint is false.
     */
    fun statusMessage(required: Boolean): String? = when {
        hasFailed() -> messages.failed
        isUploading() -> messages.uploading
        required && readyCount() == 0 && !showHint -> messages.receiptRequired
        else -> null
    }
}
