/*
 * Reads a payment slip and applies the reading to the transfer draft states. PDFs go to the server
 * as bytes, while other types pass through on-device text recognition first and only the
 * recognized lines are sent. Loading is cleared as soon as a result is in. A failed or unreadable
 * result sets only the message. A readable one overwrites drafts field by field, then builds a
 * verdict naming the read and unread fields, plus any fee.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.api.TextRecognizer
import com.melvaza.churchos.finance.model.DirectPaymentSlipReading
import com.melvaza.churchos.finance.model.DirectPaymentSuggestion
import com.melvaza.churchos.network.APIResult

/** A slip date that fills the document date: year, month and day, e.g. 2026-12-10. */
private val DATE_PATTERN = Regex("\\d{4}-\\d{2}-\\d{2}")

/**
 * Reads an attached payment slip (PDFs directly, images through text
 * recognition first) and fills the transfer drafts from the reading.
 * The verdict text ends up in [message].
 */
suspend fun readDirectPaymentSlip(
    repository: FinanceApi,
    slipFileName: String,
    slipMimeType: String,
    slipBytes: ByteArray,
    prompt: String,
    noText: String,
    needsContent: String,
    error: String,
    loading: MutableState<Boolean>,
    message: MutableState<String>,
    reading: MutableState<DirectPaymentSlipReading?>,
    unread: MutableState<List<String>>,
    recipientName: MutableState<String>,
    recipientBank: MutableState<String>,
    recipientAccount: MutableState<String>,
    amount: MutableState<String>,
    alreadyPaid: MutableState<Boolean>,
    documentDate: MutableState<String>,
    reference: MutableState<String>,
    payeeKind: MutableState<String>,
    purpose: MutableState<String>,
    paymentMethod: MutableState<String>,
    budgetLine: MutableState<String>,
    paymentAccount: MutableState<String>,
    suggestions: MutableState<List<DirectPaymentSuggestion>>,
    allRead: String,
    partialRead: String,
    labels: Map<String, String>,
    fees: String,
) {
    val result = if (slipMimeType == "application/pdf") {
        repository.readPaymentSlipPdf(slipBytes, slipFileName)
    } else {
        // runCatching turns a recognizer failure into null, so a failure and an image with no text
        // both leave result null.
        val text = runCatching { TextRecognizer().recognizeTextBlocks(slipBytes) }.getOrNull()
        if (text.isNullOrEmpty()) null else {
            repository.readDirectPaymentSlip(text.joinToString("\n"))
        }
    }
    loading.value = false
    val payload = (result as? APIResult.Success)?.data
    val slip = payload?.reading
    if (payload == null || !payload.readable || slip == null) {
        // A server error message wins. A null result shows prompt. Otherwise the payload reason
        // picks the text, and any other or missing reason falls back to error.
        message.value = (result as? APIResult.Error)?.message
            ?: if (result == null) prompt else when (payload?.reason) {
                "no_text" -> noText
                "pdf_error" -> needsContent
                else -> error
            }
        return
    }
    reading.value = slip
    unread.value = slip.unread
    // Only the fields that were read overwrite their drafts.
    slip.recipientName?.let { recipientName.value = it }
    slip.recipientBank?.let { recipientBank.value = it }
    slip.recipientAccount?.let { recipientAccount.value = it }
    // The amount is stored with two decimals, so 1500 becomes "1500.00".
    slip.amount?.let { amount.value = "%.2f".format(it.toDouble()) }
    // This only ever sets the flag; a slip not marked paid leaves an earlier true in place.
    if (payload.alreadyPaid) alreadyPaid.value = true
    // The date is copied only when the whole string is year-month-day digits like 2026-12-10;
    // other shapes leave the draft unchanged.
    slip.date?.takeIf { DATE_PATTERN.matches(it) }?.let { documentDate.value = it }
    slip.reference?.let { reference.value = it }
    payload.payeeKind?.let { payeeKind.value = it }
    // Purpose is filled only when blank, so text the user typed is kept.
    if (purpose.value.isBlank()) {
        payload.purpose?.let { purpose.value = it }
    }
    if (slip.transferKind != null) paymentMethod.value = "transfer"
    payload.budgetLineId?.let { budgetLine.value = it }
    payload.paymentAccountId?.let { paymentAccount.value = it }
    suggestions.value = payload.suggestions
    val read = payload.read ?: emptyList()
    // When the payload gives no not-read list, the slip's own unread list stands in.
    val notRead = payload.notRead ?: slip.unread
    var verdict = prompt
    // With nothing read the verdict stays prompt. With no unread fields it is allRead. Otherwise
    // partialRead gets two comma-joined lists, with keys missing from labels shown raw.
    if (read.isNotEmpty()) {
        verdict = if (notRead.isEmpty()) allRead else partialRead.format(
            read.joinToString(", ") { labels[it] ?: it },
            notRead.joinToString(", ") { labels[it] ?: it },
        )
    }
    // A positive fee such as 2.5 appends fees formatted with "2.50"; zero or a missing fee adds
    // nothing.
    slip.fees?.takeIf { it > 0.0 }?.let { fee ->
        verdict = verdict + " " + fees.format("%.2f".format(fee))
    }
    message.value = verdict
}
