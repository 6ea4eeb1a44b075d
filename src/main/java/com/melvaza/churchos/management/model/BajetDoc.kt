/*
 * Builds API paths, download file names and MIME types for master-budget and MG-summary exports,
 * and formats the text that goes into documents. Labels are looked up by a dotted key in a JSON
 * object, and their {name} placeholders are filled from a map. The date, usedLabel and incomeLabel
 * functions pick an undated label when date returns empty. Language is chosen either by a malay
 * flag or by the "ms" code that language produces.
 */
package com.melvaza.churchos.management.model

import kotlin.math.abs
import java.util.Locale
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Pure document/report-export rules. Platform IO belongs in the app. */
object BajetDoc {
    const val MIME_PDF = "application/pdf"
    const val MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

    fun language(malay: Boolean): String = if (malay) "ms" else "en"

    fun documentPath(masterBudgetId: String, format: String, lang: String): String =
        "/api/annual-planning/master-budgets/$masterBudgetId/document?format=$format&lang=$lang"

    fun mgSummaryPdfPath(cycleId: String, lang: String): String =
        "/api/annual-planning/cycles/$cycleId/mg-summary?format=pdf&lang=$lang"

    /**
     * Group 1 holds the word inside the braces, which fill uses as the map key.
     */
    private val PLACEHOLDER = Regex("\\{(\\w+)\\}")

    private val DAY = Regex("^(\\d{4})-(\\d{2})-(\\d{2})")

    /**
     * A missing or null value becomes empty text, so "{year} plan" with no year gives " plan".
     */
    fun fill(template: String, values: Map<String, Any?> = emptyMap()): String =
        PLACEHOLDER.replace(template) { values[it.groupValues[1]]?.toString().orEmpty() }

    fun date(iso: String?, malay: Boolean): String {
        // Only a leading yyyy-MM-dd must match, so any time or zone after it is ignored; no match
        // returns empty.
        val m = DAY.find(iso?.trim().orEmpty()) ?: return ""
        val month = m.groupValues[2].toInt()
        // The month is range-checked but the day is not; "2027-03-05" with malay gives "5 Mac
        // 2027".
        if (month !in 1..12) return ""
        val day = m.groupValues[3].toInt()
        return "$day ${(if (malay) MONTHS_MS else MONTHS_EN)[month - 1]} ${m.groupValues[1]}"
    }

    /** Picks the dated or undated label depending on whether the date can be formatted. */
    fun usedLabel(labels: JsonObject, year: Int?, asOf: String?, malay: Boolean): String {
        val date = date(asOf, malay)
        return if (date.isEmpty()) label(labels, "usedSoFarNoDate", mapOf("year" to year))
            else label(labels, "usedSoFar", mapOf("year" to year, "date" to date))
    }

    /** Income counterpart of [usedLabel]. */
    fun incomeLabel(labels: JsonObject, year: Int?, asOf: String?, malay: Boolean): String {
        val date = date(asOf, malay)
        return if (date.isEmpty()) label(labels, "incomeSoFarNoDate", mapOf("year" to year))
            else label(labels, "incomeSoFar", mapOf("year" to year, "date" to date))
    }

    fun label(labels: JsonObject, key: String, values: Map<String, Any?> = emptyMap()): String {
        var node: JsonElement? = labels
        // A missing segment, or a non-object part-way along the path, leaves null, so the template
        // below ends up empty.
        for (segment in key.split('.')) node = (node as? JsonObject)?.get(segment)
        val template = (node as? JsonPrimitive)?.takeIf { it.isString }?.content.orEmpty()
        // With no values, placeholders are left in the text as written.
        return if (values.isEmpty()) template else fill(template, values)
    }

    /**
     * Any format other than "xlsx" falls back to PDF.
     */
    fun mime(format: String): String = if (format == "xlsx") MIME_XLSX else MIME_PDF

    fun documentFileName(versionNumber: Int, lang: String, draft: Boolean, format: String): String {
        val base = if (lang == "ms") "Bajet-Induk" else "Master-Budget"
        // For example, version 3, "ms", draft and "pdf" give "Bajet-Induk-3-DRAF.pdf"; the draft
        // suffix is the same in both languages.
        return "$base-$versionNumber${if (draft) "-DRAF" else ""}.$format"
    }

    fun mgSummaryFileName(versionNumber: Int, lang: String, draft: Boolean): String {
        val base = if (lang == "ms") "Ringkasan-Bajet-MG" else "MG-Budget-Summary"
        return "$base-$versionNumber${if (draft) "-DRAF" else ""}.pdf"
    }

    fun meetingName(majlis: BdMajlis): String =
        majlis.meetingTitle + (majlis.referenceNumber?.takeIf { it.isNotBlank() }?.let { " ($it)" } ?: "")

    // Amounts are in cents.
    fun money(n: Long, plus: Boolean = false): String {
        // Zero gets no sign. For -123456, v is 123456 and 1234 is grouped by reversing, chunking
        // and reversing back, giving "-RM 1,234.56".
        val neg = if (n < 0) "-" else if (plus && n > 0) "+" else ""
        val v = abs(n)
        val ringgit = "${(v / 100).toString().reversed().chunked(3).joinToString(",").reversed()}" +
            ".${(v % 100).toString().padStart(2, '0')}"
        return "${neg}RM $ringgit"
    }

    fun percent(v: Double?, plus: Boolean = true): String {
        if (v == null) return "—"
        // Negative values carry their own minus from format, and Locale.US keeps a dot as the
        // decimal mark, so 12.34 gives "+12.3%".
        val neg = if (plus && v > 0) "+" else ""
        val s = String.format(java.util.Locale.US, "%.1f", v)
        return "$neg$s%"
    }

    // Cycle statuses in which an MG summary can be produced.
    private val MG_SUMMARY_STATUSES = setOf("BUDGET_CLOSED", "BUDGET_MEETING", "FINALIZED", "ACTIVATED")

    fun mgSummaryAvailable(cycleStatus: String, churchCount: Int): Boolean =
        cycleStatus in MG_SUMMARY_STATUSES && churchCount > 0

    private val MONTHS_MS = listOf(
        "Jan", "Feb", "Mac", "Apr", "Mei", "Jun",
        "Jul", "Ogo", "Sep", "Okt", "Nov", "Dis",
    )
    private val MONTHS_EN = listOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
    )
}
