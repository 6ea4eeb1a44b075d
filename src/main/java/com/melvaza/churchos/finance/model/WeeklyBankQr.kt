package com.melvaza.churchos.finance.model

import java.time.Instant
import java.time.ZoneId
import java.util.Locale

// QR comes from the bank statement only; weeks before the cutoff keep their
// old read-only QR number. Pure logic lives here.
object WeeklyBankQr {
    /**
     * Compared as text with the first 10 characters of the report date, so this must stay
     * yyyy-MM-dd for text order to match date order.
     */
    const val SINCE = "2026-10-01"

    data class Line(val label: String, val value: String?, val waiting: String?, val note: String?)

    // Weekly QR value + an optional provenance note.
    fun line(report: WeeklyReportRow, ms: Boolean): Line {
        val label = if (ms) "QR (dari penyata bank)" else "QR (from bank statement)"
        if (report.qrSource == "bank_statement") {
            // A missing or unparseable timestamp only drops the note; the value still shows.
            val d = report.qrUpdatedAt?.let { updatedDate(it, ms) }
            // A blank bank-sourced amount shows 0.00 rather than a waiting message.
            val value = if (report.qrAmount.isBlank()) "0.00" else report.qrAmount
            val note = d?.let { if (ms) "QR dikemas kini daripada penyata bank pada $it" else "QR updated from the bank statement on $it" }
            return Line(label, value, null, note)
        }
        // Post-cutover weeks wait for the bank statement; pre-cutover weeks fall
        // back to their read-only number.
        if (report.date.take(10) >= SINCE) {
            return Line(label, null, if (ms) "Menunggu penyata bank" else "Waiting for the bank statement", null)
        }
        /**
         * A blank legacy amount stays null, not 0.00.
         */
        val value = report.qrAmount.takeUnless { it.isBlank() }
        return Line("QR", value, null, null)
    }

    // Formats an ISO instant as a Kuala Lumpur date ("31 Jul 2026"); null if it cannot be parsed.
    fun updatedDate(iso: String, ms: Boolean): String? = runCatching {
        val zone = ZoneId.of("Asia/Kuala_Lumpur")
        val date = Instant.parse(iso).atZone(zone).toLocalDate()
        val months = if (ms) listOf("Jan", "Feb", "Mac", "Apr", "Mei", "Jun", "Jul", "Ogo", "Sep", "Okt", "Nov", "Dis")
                     else listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        "${date.dayOfMonth} ${months[date.monthValue - 1]} ${date.year}"
    }.getOrNull()

    fun inReviewNote(found: WeeklyQrInReview, ms: Boolean): String {
        // Non-numeric amounts show 0.00; "1234.5" becomes "1,234.50" whatever the device locale.
        val amount = String.format(Locale.US, "%,.2f", found.amount.toDoubleOrNull() ?: 0.0)
        return if (ms) "${found.lines} baris QR dalam Perlu semakan (RM $amount) — belum dikira dalam QR"
        else "${found.lines} QR ${if (found.lines == 1) "line" else "lines"} in Needs review (RM $amount) — not counted in the QR"
    }
}
