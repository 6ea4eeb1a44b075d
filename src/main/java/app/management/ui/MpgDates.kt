/*
 * Formats a raw date string for display as day, short month and year, in Malay or English for
 * Malaysia.
 */
package app.management.ui

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

fun formatDate(raw: String?): String {
    if (raw.isNullOrBlank()) return "—"
    val locale = if (Locale.getDefault().language == "ms") Locale("ms", "MY") else Locale("en", "MY")
    // Only the first ten characters are parsed as an ISO date, so a timestamp keeps just its day;
    // an unparsable value is returned as given.
    return runCatching { DateTimeFormatter.ofPattern("d MMM yyyy", locale).format(LocalDate.parse(raw.take(10))) }.getOrDefault(raw)
}
