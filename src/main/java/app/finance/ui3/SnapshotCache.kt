/*
 * A no-argument action with two constructors, where the queue code selects the behaviour. Codes 0
 * and 1 remove a draft claim line: if the line has a picked file, that file leaves the upload
 * queue, the line's id leaves the map state and the line is filtered out of the list state. The
 * second constructor fixes the code at 2. It clears the state and copies a Bible verse to the
 * clipboard. Fields are stored as Any? and cast back on each call.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.finance.data.PickedFile
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.growth.model.BiblePassageVerse

internal class SnapshotCache : () -> Unit {
    private val queue: Int
    private val uploadRequests: Any?
    private val remainingUploads: MutableState<Any?>
    private val uploadQueue: Any?
    private val confirmAction: Any?

    internal constructor(
        queue: Int,
        uploadRequests: DraftClaimLine,
        uploadQueue: UploadQueue,
        remainingUploads: MutableState<Any?>,
        confirmAction: MutableState<Any?>
    ) {
        this.queue = queue
        this.uploadRequests = uploadRequests
        this.remainingUploads = remainingUploads
        this.uploadQueue = uploadQueue
        this.confirmAction = confirmAction
    }

    internal constructor(
        token: ClipboardManager,
        response: BiblePassageResponse,
        verse: BiblePassageVerse,
        remainingUploads: MutableState<Any?>
    ) {
        // Any code other than 0 or 1 reaches the clipboard branch.
        this.queue = 2
        this.uploadRequests = token
        this.confirmAction = response
        this.uploadQueue = verse
        this.remainingUploads = remainingUploads
    }

    override fun invoke() {
        when (queue) {
            0, 1 -> {
                val draft = remainingUploads.value as Map<String, PickedFile>
                val finished = uploadRequests as DraftClaimLine
                // The map is keyed by claim line id, and a line with no picked file skips the
                // queue removal. The queue is cleared by the file's own id, not the line's.
                val attachment = draft[finished.id]
                if (attachment != null) {
                    (uploadQueue as UploadQueue).removeByReceiptId(attachment.id)
                }

                val existing = remainingUploads.value as Map<String, PickedFile>
                val current = finished.id
                // Removing an id that is absent leaves an equal map.
                remainingUploads.value = existing - current
                val lines = confirmAction as MutableState<Any?>
                // Drops every line whose id matches, so duplicate lines with that id also go.
                lines.value = (lines.value as List<DraftClaimLine>)
                    .filter { item -> item.id != current }
            }
            else -> {
                remainingUploads.value = null
                val verse = uploadQueue as BiblePassageVerse
                // For example, reference "Psalm 23" with verse 1 gives "Psalm 23:1" followed by a
                // space and the verse text.
                val txt = "${(confirmAction as BiblePassageResponse).reference}:${verse.verse} ${verse.text}"
                (uploadRequests as ClipboardManager).setText(AnnotatedString(txt))
            }
        }
    }
}
