/*
 * Normalizes user-entered amounts to two-decimal strings and dates to ISO yyyy-MM-dd strings,
 * returning null for anything unusable.
 */
package app.finance.api

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.ResolverStyle
import java.util.Locale

// ---------- Date / amount parsing ----------

object DateParser {
    /**
     * The patterns are tried in order, and strict resolving rejects impossible dates such as
     * 31/2/2024. A two-digit year such as 24 fails the uuuu patterns and reaches the uu ones,
     * which read it as 2024.
     */
    val dateFormatters = listOf(
        "d/M/uuuu", "d-M-uuuu", "d.M.uuuu", "uuuu-MM-dd", "d MMM uuuu", "d MMMM uuuu",
        "d/M/uu", "d-M-uu", "d MMM uu"
    ).map {
        DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern(it).toFormatter(Locale.US).withResolverStyle(ResolverStyle.STRICT)
    }

    fun formatAmount(value: String?): String? {
        val normalized = value?.trim()?.replace(",", "") ?: return null
        val number = normalized.toDoubleOrNull() ?: return null
        // Commas are stripped first, so "1,250.5" becomes "1250.50", while zero and negative
        // amounts count as unusable.
        if (number <= 0 || number.isNaN() || number.isInfinite()) return null
        return String.format(Locale.US, "%.2f", number)
    }

    fun parseDate(value: String?): String? {
        val today = LocalDate.now()
        val raw = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        for (formatter in dateFormatters) {
            val parsed = runCatching { LocalDate.parse(raw, formatter) }.getOrNull() ?: continue
            // A date before 2000 or later than today is skipped, and the next pattern is tried
            // instead.
            if (parsed.year < 2000 || parsed.isAfter(today)) continue
            return parsed.toString()
        }
        return null
    }

}
