package app.i18n

import app.report.Language
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Date and time texts in the app's two languages. */
object DateFormats {
    /** An ISO date-time (with offset) as "d MMM yyyy, HH:mm" in local time; null when it doesn't parse. */
    fun formatDateTime(iso: String, language: Language): String? = try {
        val locale = if (language == Language.MS) Locale("ms", "MY") else Locale.ENGLISH
        OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", locale))
    } catch (_: Exception) {
        null
    }
}
