/*
 * Downloads the signature images that a weekly report row points to and returns them as data URIs,
 * keyed by their signature URL. Null fields, URLs without an attachment file key, failed
 * downloads, and empty or oversized files are left out of the map.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.weeklyReportSignatureAttachmentFileKey
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

suspend fun signatureUploadCoroutine(
    repository: FinanceApi,
    row: WeeklyReportRow,
): Map<String, String> {
    val signatureUrls = listOf(
        row.preparedSignature,
        row.preparedSignature2,
        row.verifiedSignature,
    )
    // Insertion order follows the three fields. A URL repeated across fields keeps its first slot
    // in the map but is downloaded again.
    val encodedBySignatureUrl = linkedMapOf<String, String>()
    signatureUrls.filterNotNull().forEach { signatureUrl ->
        val fileKey = weeklyReportSignatureAttachmentFileKey(signatureUrl) ?: return@forEach
        val result = repository.downloadAttachment(
            fileKey,
        )
        if (result is APIResult.Success) {
            val bytes = result.data
            // Skip empty or oversized downloads
            if (bytes != null && bytes.size in 1..8_000_000) {
                encodedBySignatureUrl[signatureUrl] = toDataUri(bytes)
            }
        }
    }
    return encodedBySignatureUrl
}
