package app.management.ui

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Shared date formatting; instants are converted in the church time zone (Asia/Kuala_Lumpur).
 */
object DateUtils {
    val CHURCH_ZONE: ZoneId = ZoneId.of("Asia/Kuala_Lumpur")

    /** ISO instant → "YYYY-MM-DD" in church time, or null if unparseable. */
    fun toChurchDate(iso: String?): String? {
        if (iso == null) return null
        // The zone is UTC+8, so an instant after 16:00 UTC falls on the next church date. Text
        // without an offset fails to parse and gives null.
        return runCatching { Instant.parse(iso).atZone(CHURCH_ZONE).toLocalDate().toString() }.getOrNull()
    }

    /** Readable "d MMM yyyy" for a chosen "YYYY-MM-DD" date, or null if unparseable. */
    fun formatPickedDate(yyyyMmDd: String?, locale: Locale): String? {
        if (yyyyMmDd == null) return null
        // The month abbreviation follows the given locale.
        return runCatching { LocalDate.parse(yyyyMmDd).format(DateTimeFormatter.ofPattern("d MMM yyyy", locale)) }.getOrNull()
    }
}
