package app.finance.ui3

import android.content.Context
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.SignatureMethod
import com.melvaza.churchos.finance.model.WeeklyReportSignatureUploadResponse
import com.melvaza.churchos.network.APIResult
import java.util.Locale

/** Display helpers of the printed finance documents (the weekly report's signature cards). */
object ReceiptHelpers {
    /**
     * The signing date as "d MMM yyyy" in English, read from the first ten characters of an ISO
     * date or timestamp ("2024-03-05T10:00:00Z" gives "5 Mar 2024"); anything unreadable is shown
     * as given.
     */
    fun formatDate(date: String): String = formatDate(date, Locale.ENGLISH.language)

    /**
     * Uploads a slot's signature image; on success [onSigned] gets the slot as uploaded, with the
     * stored file's key. A failed upload leaves the slot holding its bytes.
     */
    suspend fun uploadSignature(repository: FinanceApi, reportId: String, context: Context, slot: String, bytes: ByteArray, onSigned: (SignatureSlotState) -> Unit) {
        val result = repository.uploadWeeklyReportSignature(reportId, slot, bytes)
        val uploaded = (result as? APIResult.Success<*>)?.data as? WeeklyReportSignatureUploadResponse ?: return
        onSigned(SignatureSlotState("upload", SignatureMethod.UPLOADED_SIGNATURE, uploaded.fileKey, uploaded.uploadedByMemberId, uploaded.uploadedByName, uploaded.uploadedAt, status = "uploaded"))
    }

    /** The strokes drawn for a slot as its in-app signature, or null when nothing is drawn. */
    fun denominations(strokes: List<String>): String? = strokes.takeIf { it.isNotEmpty() }?.joinToString(" ")
}
