@file:JvmMultifileClass
@file:JvmName("AccountDialogsKt")

package app.finance.ui4

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun formatDisplayDate(isoDate: String): String {
    // The month abbreviation follows the first locale in the device configuration.
    val locale = LocalConfiguration.current.locales.get(0)
    return runCatching {
        // Only the first 10 characters (the yyyy-MM-dd part) are parsed, so a timestamp with a
        // time part still formats. Text that fails to parse is shown as those same 10 characters
        // instead of throwing.
        LocalDate.parse(isoDate.take(10)).format(DateTimeFormatter.ofPattern("d MMM yyyy", locale))
    }.getOrDefault(isoDate.take(10))
}
