// Builds a library-internal font object directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui4

import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont

fun newCacheSession(resId: Int, weight: FontWeight): ResourceFont {
    // Always uses empty variation settings.
    return ResourceFont(resId, weight, variationSettings = FontVariation.Settings())
}

// Wraps the key in double quotes, percent-encoding line breaks and inner quotes.
fun appendEscapedKey(builder: StringBuilder, key: String) {
    // For example, a"b followed by a line break becomes "a%22b%0A". Every other character,
    // backslashes included, is appended unchanged.
    builder.append('"')
    for (element in key) {
        when (element) {
            '\n' -> builder.append("%0A")
            '\r' -> builder.append("%0D")
            '"' -> builder.append("%22")
            else -> builder.append(element)
        }
    }
    builder.append('"')
}
