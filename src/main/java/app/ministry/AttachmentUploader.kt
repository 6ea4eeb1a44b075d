/*
 * Uploads a report attachment through the repository, raising reportBusy for the call; success
 * reloads the report then calls done(true), while an error result or exception sets
 * reportActionError and calls done(false).
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

// The upload itself. Reloads the report thread on success.
internal suspend fun MinistryViewModel.uploadAttachment(
    reportId: String,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
    kind: String,
    done: (Boolean) -> Unit,
) {
    reportBusy.value = true
    reportActionError.value = null
    try {
        val result = repository.uploadReportAttachment(reportId, fileName, mimeType, kind, bytes)
        if (result is APIResult.Success) {
            loadReport(reportId)
            done(true)
        } else {
            reportActionError.value = (result as? APIResult.Error)?.message ?: "Unable to upload this attachment."
            done(false)
        }
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of showing as an upload error.
        if (e is CancellationException) throw e
        reportActionError.value = e.message ?: "Unable to upload this attachment."
        done(false)
    } finally {
        // Runs on every path, cancellation included.
        reportBusy.value = false
    }
}
