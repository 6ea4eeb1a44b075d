/*
 * Turns weekly finance data into report text in English or Malay. Language.MS picks the Malay
 * labels and month names, and any other language picks the English ones. renderSignatureCard
 * builds one signature card's HTML, and buildCorrectionGroups turns correction records into
 * grouped lines; both share formatTimestamp and escapeHtml. formatMoney and parseAmount convert
 * between text and Double and fall back to zero on bad input. The object keeps no mutable state.
 */
package app.report

import app.finance.ui3.ReceiptHelpers
import com.melvaza.churchos.finance.model.SignatureMethod
import com.melvaza.churchos.finance.model.WeeklyReportCorrection
import java.time.Instant
import java.time.ZoneOffset
import java.util.regex.Pattern

public object WeeklyReportFormatter {
    /**
     * The denominations are kept as strings so that 0.50 keeps its trailing zero.
     */
    val denominations = listOf("100", "50", "20", "10", "5", "1", "0.50", "0.20", "0.10", "0.05")

    /**
     * ReportLabels takes its arguments by position, so this list and the Malay list must keep the
     * same order. The {by} and {date} markers are replaced in buildCorrectionGroups.
     */
    val englishLabels = ReportLabels("WEEKLY FINANCE REPORT", "(MAIN SERVICE COLLECTION)", "Date:", "Week:", "1. CASH COUNT BREAKDOWN", "Denom", "Qty", "Amount (RM)",
        "TOTAL CASH", "2. COLLECTION SUMMARY", "Item / Category", "Tithe", "Offering", "Special Offering", "DuitNow QR / E-Wallet", "GRAND TOTAL", "STATISTICS & ATTENDANCE",
        "Adults:", "Children:", "Visitors:", "Tithe Envelopes:", "FOREIGN CURRENCY", "Currency", "Amount", "3. NOTES", "4. VERIFICATION & SIGNATURES", "Counter 1", "Counter 2",
        "Verified By (Treasurer)", "Verified By (Treasurer) — on behalf: {name} ({position})", "Name:", "(Signature)", "Signed in the app", "Uploaded signature", "recorded",
        "Church", "5. CORRECTIONS (SIGNATURES KEPT)", "Corrected by {by} on {date}:", "Reason:", "Notes:")

    val malayLabels = ReportLabels("LAPORAN KEWANGAN MINGGUAN", "(PUNGUTAN IBADAH RAYA)", "Tarikh:", "Minggu:", "1. PENGIRAAN WANG TUNAI (RM)", "Nilai", "Kuantiti", "Jumlah (RM)",
        "JUMLAH TUNAI", "2. RINGKASAN PUNGUTAN", "Perkara / Kategori", "Persepuluhan", "Persembahan", "Pungutan Khusus", "DuitNow QR / E-Dompet", "JUMLAH BESAR",
        "STATISTIK & KEHADIRAN", "Jemaat (Dewasa):", "Kanak-kanak:", "Pelawat:", "Sampul Persepuluhan:", "MATA WANG ASING", "Mata Wang", "Jumlah", "3. CATATAN",
        "4. PENGESAHAN & TANDATANGAN", "Pengira 1", "Pengira 2", "Disahkan Oleh (Bendahari)", "Disahkan Oleh (Bendahari) — bagi pihak: {name} ({position})", "Nama:", "(Tandatangan)",
        "Ditandatangani dalam aplikasi", "Tandatangan dimuat naik", "direkod", "Gereja", "5. PEMBETULAN (TANDATANGAN KEKAL)", "Dibetulkan oleh {by} pada {date}:", "Sebab:", "Catatan:")

    /** A special offering line as printed: the special offering label, then its destination. */
    fun specialOfferingLabel(destination: String, labels: ReportLabels): String =
        if (destination.isBlank()) labels.specialOfferingLabel else labels.specialOfferingLabel + " – " + destination

    /**
     * formatTimestamp indexes this list by monthValue - 1, so each month list needs exactly twelve
     * entries in calendar order.
     */
    private val englishMonths = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    private val malayMonths = listOf("Jan", "Feb", "Mac", "Apr", "Mei", "Jun", "Jul", "Ogo", "Sep", "Okt", "Nov", "Dis")

    /**
     * Builds one card from the signature image or a placeholder, the role, and the name and date
     * lines. When a raw value exists it adds a method-and-time line and an optional on-behalf
     * line. Every inserted text goes through escapeHtml.
     */
    fun renderSignatureCard(
        images: Map<String, String>,
        labels: ReportLabels,
        lang: Language,
        role: String,
        slot: SignatureSlot,
        compact: Boolean)
    : String {
        // An empty raw value counts as no signature, which also suppresses the verified and
        // on-behalf lines.
        val raw = slot.raw?.takeIf { it.length > 0 }
        // The raw value is either an inline data URI or a key into the image map.
        val img = if (raw != null) {
            // The prefix check is case-sensitive and needs at least 11 characters. A raw value
            // that is neither such a URI nor a key whose mapped value is one yields no image, and
            // the placeholder shows instead.
            raw.takeIf { raw.regionMatches(0, "data:image/", 0, 11, ignoreCase = false) }
                ?: (images.get(raw))?.takeIf { it.regionMatches(0, "data:image/", 0, 11, ignoreCase = false) }
        } else {
            null
        }
        val sigInner = if (img != null) {
            "<img src=\"" + escapeHtml(img) + "\" alt=\"\" class=\"sig-img\" />"
        } else {
            "<span class=\"sig-placeholder\">" + escapeHtml(labels.signaturePlaceholder) + "</span>"
        }
        val ts = formatTimestamp(slot.recordedAt, lang)
        val compactClass = if (compact) " treasurer" else ""
        val method = slot.method
        // Any other method, null included, is labelled as signed in the app.
        val methodLabel = if (method == SignatureMethod.UPLOADED_SIGNATURE || method ==
                SignatureMethod.UPLOADED_ON_BEHALF) {
            labels.uploadedSignatureLabel
        } else {
            labels.signedInAppLabel
        }
        // This line needs a non-empty raw value and a parseable recordedAt. It appears even when
        // no image resolved, so it can sit under the placeholder.
        val verified = if (raw != null && ts != null) {
            "<p class=\"sig-verified\">" + escapeHtml(methodLabel) + " · " + escapeHtml(labels.recordedLabel) + " " + escapeHtml(ts) + "</p>"
        } else {
            ""
        }
        val onBehalf = slot.onBehalf
        val delegated = if (raw != null && onBehalf != null) {
            "<p class=\"sig-verified\">" + escapeHtml(onBehalf) + "</p>"
        } else {
            ""
        }
        // An empty or missing name, like an empty or missing date, prints a dash.
        val by = slot.name?.takeIf { it.length > 0 }
        val byDisplay = by ?: "—"
        val formattedDate = slot.date?.takeIf { it.length > 0 }?.let { ReceiptHelpers.formatDate(it) }
        val dateDisplay = formattedDate ?: "—"
        return "" + "\n" + "              <div class=\"weekly-a4-sig-card" + compactClass + "\">\n" +
            "                <p class=\"sig-role\">" + escapeHtml(role) + "</p>\n" + "                <div class=\"sig-space\">" + sigInner + "</div>\n" +
            "                <div class=\"sig-meta\">\n" + "                  <p><strong>" + escapeHtml(labels.nameLabel) + "</strong> " + escapeHtml(byDisplay) + "</p>\n" +
            "                  <p><strong>" + escapeHtml(labels.dateLabel) + "</strong> " + escapeHtml(dateDisplay) + "</p>\n" + "                  " + verified + delegated + "\n" +
            "                </div>\n" + "              </div>"
    }

    /**
     * Turns corrections, in the given order, into groups of display lines, each with a reason line
     * in the chosen language.
     */
    fun buildCorrectionGroups(
        corrections: List<WeeklyReportCorrection>,
        lang: Language): ArrayList<CorrectionGroup>
    {
        val labels = if (lang == Language.MS) {
            malayLabels
        } else {
            englishLabels
        }
        val fieldLabels = mapOf(
            Pair("attendance", labels.adultsLabel),
            Pair("childrenAttendance", labels.childrenLabel),
            Pair("visitors", labels.visitorsLabel),
            Pair("envelopeCount", labels.envelopesLabel),
            Pair("notes", labels.notesLabel)
        )
        // Consecutive corrections with the same time, author and reason are merged into one group.
        val arrayList = ArrayList<Triple<String, MutableList<String>, String>>()
        for (correction in corrections) {
            // A field missing from the map prints under its raw field name. A trailing colon is
            // stripped, so "Adults:" becomes "Adults".
            val label = fieldLabels[correction.field] ?: correction.field
            val fieldLabel = label.removeSuffix(":")
            val byName = (correction.byName)?.takeIf { it.length > 0 } ?: "—"
            val heading = labels.correctedByTemplate.replace("{by}", byName)
            // When at cannot be parsed, the raw string goes into the heading instead.
            val formattedAt = formatTimestamp(correction.at, lang) ?: correction.at
            val dateHeading = heading.replace("{date}", formattedAt)
            // The key prefers the member id over the name, so corrections under different names
            // but the same id can share a group. Only the last group is compared, so a matching
            // key separated by another key starts a new group.
            val groupKey = correction.at + "|" + (correction.byMemberId ?: correction.byName ?: "") + "|" + correction.reason
            val beforeDisplay = condenseText(correction.before)
            val afterDisplay = condenseText(correction.after)
            // For field attendance with before 120 and after 125, the line ends "Adults 120 →
            // 125", after the colon that the heading template already carries.
            val line = dateHeading + " " + fieldLabel + " " + beforeDisplay + " → " + afterDisplay
            val existing = arrayList.lastOrNull()
            if (existing != null && existing.first == groupKey) {
                (existing.second).add(line)
            } else {
                // The reason comes from a group's first correction, and since the key includes the
                // reason, every later member shares it.
                arrayList.add(Triple(groupKey, mutableListOf(line), labels.reasonLabel + " " + correction.reason))
            }
        }
        val destination = ArrayList<CorrectionGroup>(arrayList.size)
        for (item2 in arrayList) {
            destination.add(CorrectionGroup(item2.second, item2.third))
        }
        return destination
    }

    /**
     * Trims the text and collapses each whitespace run to one space, so " a\n b " becomes "a b".
     * Empty or all-space text gives a dash. Text over 60 characters keeps its first 57 plus an
     * ellipsis, 58 in all.
     */
    private fun condenseText(value: String): String {
        val collapsed = value.trim().toString()
        var index = 0
        val pattern = Pattern.compile("\\s+", 0)
        val matcher = pattern.matcher(collapsed)
        val parts = if (!matcher.find()) {
            listOf(collapsed.toString())
        } else {
            val arrayList = ArrayList<String>(10)
            do {
                arrayList.add(collapsed.subSequence(index, matcher.start()).toString())
                index = matcher.end()
            } while (matcher.find())
            arrayList.add(collapsed.subSequence(index, collapsed.length).toString())
            arrayList
        }
        val filtered = ArrayList<String>()
        for (element in parts) {
            if (element.length > 0) {
                filtered.add(element)
            }
        }
        val condensed = filtered.joinToString(" ")
        return if (condensed.length == 0) {
            "—"
        } else if (condensed.length > 60)
            condensed.substring(0 , 57) +
                        "…" else condensed
    }

    /**
     * Ampersands are replaced first so that the entities added by later replacements are not
     * escaped again. Null gives an empty string.
     */
    fun escapeHtml(value: String?): String {
        return (value ?: "").replace("&", "&amp;").replace("<", "&lt;")
            .replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;")
    }

    public fun formatMoney(value: Double): String {
        // NaN and infinities count as zero. A minus sign appears only when the rounded cents are
        // nonzero, so -0.001 prints 0.00. For example, 1234567.891 rounds to 123456789 cents and
        // prints 1,234,567.89.
        val amount = if (value.isInfinite() || value.isNaN()) 0.0 else value
        // The 1.0E-9 nudge lifts halves stored just below .5: 1.005 times 100 falls slightly under
        // 100.5, yet still rounds to 101, giving 1.01.
        val rounded = java.lang.Math.round(Math.abs(amount) * 100.0 + 1.0E-9)
        // Thousands separators are inserted by grouping the reversed whole part in threes.
        return (if (amount < 0.0 && rounded > 0) "-" else "") +
                (rounded / 100L).toString().reversed().chunked(3).joinToString(",").reversed() + "." +
                (rounded % 100).toString().padStart(2, '0')
    }

    /**
     * Returns null for null, blank or unparseable input. Otherwise it gives the day without
     * padding, a short month name, the year, then a 24-hour HH:mm time.
     */
    private fun formatTimestamp(s: String?, lang: Language): String? {
        if (s == null || s.isBlank()) {
            return null
        }
        val inst = kotlin.runCatching { Instant.parse(s) }.getOrNull() ?: return null
        // Timestamps are shown in UTC+8.
        val offsetDateTime = inst.atOffset(ZoneOffset.ofHours(8))
        val resolvedMonths = if (lang == Language.MS) malayMonths else englishMonths
        val monthValue = offsetDateTime.monthValue - 1
        val monthsValue = resolvedMonths.get(monthValue)
        val day = offsetDateTime.dayOfMonth
        val year = offsetDateTime.year
        val hoursValue = java.lang.String.format("%02d", offsetDateTime.hour)
        val minutesValue = java.lang.String.format("%02d", offsetDateTime.minute)
        return "$day $monthsValue $year, $hoursValue:$minutesValue"
    }

    /**
     * Trims and parses the text. Null, blank or non-numeric input, such as 1,000 with its comma,
     * returns 0.0.
     */
    public fun parseAmount(s: String?): Double {
        if (s != null) {
            val text = s.trim().toString()
            val parsed = text.toDoubleOrNull()
            if (parsed != null) {
                return parsed
            }
        }
        return 0.0
    }
}
