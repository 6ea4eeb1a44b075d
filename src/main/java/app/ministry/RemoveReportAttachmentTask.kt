package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal class RemoveReportAttachmentTask(
    private val owner: MinistryViewModel,
    private val reportId: String,
    private val attachmentId: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        owner.reportActionError.value = null
        // Cancellation is rethrown so the coroutine still stops. Other exceptions set reportActionError
        // and report false, the same as an API failure.
        try {
            // The report reload completes before callback(true) runs.
            when (val result = owner.repository.deleteReportAttachment(reportId, attachmentId)) {
                is APIResult.Success -> { owner.loadReport(reportId); callback(true) }
                else -> { owner.reportActionError.value = (result as? APIResult.Error)?.message ?: "Unable to remove this attachment."; callback(false) }
            }
        } catch (e: Exception) { if (e is CancellationException) throw e; owner.reportActionError.value = e.message ?: "Unable to remove this attachment."; callback(false) }
    }
}
