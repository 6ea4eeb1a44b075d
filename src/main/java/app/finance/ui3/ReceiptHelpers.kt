package app.finance.ui3

import android.content.Context
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.SignatureMethod
import com.melvaza.churchos.finance.model.WeeklyReportSignatureUploadResponse
import com.melvaza.churchos.network.APIResult
import java.util.Base64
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

    /**
     * The strokes drawn for a slot (each an SVG path in whole pixels, "M x y L x y ...") as its
     * in-app signature: an SVG image data URI sized to the drawing, or null when nothing is drawn.
     */
    fun denominations(strokes: List<String>): String? {
        if (strokes.isEmpty()) return null
        val numbers = strokes.flatMap { stroke -> Regex("-?[0-9]+").findAll(stroke).map { it.value.toInt() }.toList() }
        val width = (numbers.filterIndexed { i, _ -> i % 2 == 0 }.maxOrNull() ?: 0) + 4
        val height = (numbers.filterIndexed { i, _ -> i % 2 == 1 }.maxOrNull() ?: 0) + 4
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 $width $height\">" +
            strokes.joinToString("") { "<path d=\"$it\" fill=\"none\" stroke=\"black\" stroke-width=\"3\"/>" } + "</svg>"
        return "data:image/svg+xml;base64," + Base64.getEncoder().encodeToString(svg.toByteArray())
    }
}
