/*
 * Turns date-time text into display strings and supplies a lazily built vector icon. extractTime
 * and formatDayLabel read fixed positions of the input and fall back to an empty string or the
 * input itself instead of throwing. The icon getter builds its ImageVector on first access and
 * stores it in cachedDateRangeIcon for later calls.
 */
package app.ui

import java.util.Date

fun extractTime(dateStr: String?): String {
    if (dateStr == null) return ""
    val tIndex = 10
    var timeStr: String = dateStr
    // Only text after index 10 is searched, so a time-like run in the first ten characters is
    // never returned. Shorter strings are searched whole, and a null input or no match gives an
    // empty string.
    if (dateStr.length > tIndex) timeStr = dateStr.substring(tIndex)
    val pattern = java.util.regex.Pattern.compile("\\d{2}:\\d{2}")
    val matcher = pattern.matcher(timeStr)
    val match = findMatch(matcher, 0, timeStr)
    return if (match != null) match.c() else ""
}

var cachedDateRangeIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

fun formatDayLabel(dateStr: String): String {
    return try {
        val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        // Both formats use UTC, so the parsed day is formatted back without a shift from the
        // device time zone.
        inputFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
        val date: Date = inputFormat.parse(R6.q_2.d0(10, dateStr)) ?: return dateStr
        // A Malay device language selects ms-MY for the weekday name, and every other language
        // uses en-MY. A null parse result or any exception returns dateStr unchanged.
        val isBM = java.util.Locale.getDefault().language == "ms"
        val outputFormat = java.text.SimpleDateFormat(
            "EEE dd/MM", if (isBM) java.util.Locale("ms", "MY") else java.util.Locale("en", "MY")
        )
        outputFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
        outputFormat.format(date)
    } catch (e: Exception) {
        dateStr
    }
}

val getDateRangeIcon: androidx.compose.ui.graphics.vector.ImageVector
    get() {
        // Later reads return the cached vector without rebuilding the path.
        val existing = cachedDateRangeIcon
        if (existing != null) return existing
        val built = U0.e_2("Filled.DateRange", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
        val vector = U0.H_2.a
        val black = O0.v_2.b
        val fill = O0.V_2(black)
        val path = U0.g_2(0)
        path.n(9f, 11f)
        path.l(7f, 11f)
        path.t(2f)
        path.k(2f)
        path.t(-2f)
        path.g()
        path.n(13f, 11f)
        path.k(-2f)
        path.t(2f)
        path.k(2f)
        path.t(-2f)
        path.g()
        n0.a_2.y(path, 17f, 11f, -2f, 2f)
        path.k(2f)
        path.t(-2f)
        path.g()
        path.n(19f, 4f)
        path.k(-1f)
        path.l(18f, 2f)
        path.k(-2f)
        path.t(2f)
        path.l(8f, 4f)
        path.l(8f, 2f)
        path.l(6f, 2f)
        path.t(2f)
        path.l(5f, 4f)
        path.i(-1.11f, 0f, -1.99f, 0.9f, -1.99f, 2f)
        path.l(3f, 20f)
        path.i(0f, 1.1f, 0.89f, 2f, 2f, 2f)
        path.k(14f)
        path.i(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        path.l(21f, 6f)
        path.i(0f, -1.1f, -0.9f, -2f, -2f, -2f)
        n0.a_2.v(path, 19f, 20f, 5f, 20f)
        n0.a_2.u(path, 5f, 9f, 14f, 11f)
        U0.e_2.a(built, path.a, 0, fill)
        val result = built.b()
        cachedDateRangeIcon = result
        return result
    }
