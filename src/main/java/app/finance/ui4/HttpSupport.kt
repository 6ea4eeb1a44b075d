// Builds library-internal font and media type objects directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui4

import android.content.Context
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import java.util.ArrayList
import java.util.Locale
import okhttp3.MediaType

/**
 * Builds a font family resolver from an Android font loader and a resolve interceptor that
 * receives the configuration's font weight adjustment as sizeLimit.
 */
internal fun createCache(context: Context): FontFamilyResolverImpl {
    val fileFactory = AndroidFontLoader(context)
    // That configuration field exists only from API 31 (S), so earlier versions pass 0.
    val sizeLimit = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        context.resources.configuration.fontWeightAdjustment
    } else {
        0
    }
    return FontFamilyResolverImpl(fileFactory, AndroidFontResolveInterceptor(sizeLimit))
}

/**
 * Lowercases the leading type and subtype with Locale.US, so "Text/HTML; charset=x" gives "text"
 * and "html", then matches parameters one after another from the end of the previous match.
 */
fun parseMediaType(s: String): MediaType {
    val typeSubtype = MediaType.TYPE_SUBTYPE.matcher(s)
    if (!typeSubtype.lookingAt()) {
        throw IllegalArgumentException("No subtype found for: \"$s\"")
    }
    val type = typeSubtype.group(1).lowercase(Locale.US)
    val subtype = typeSubtype.group(2).lowercase(Locale.US)
    val parameterNamesAndValues = ArrayList<String>()
    val parameter = MediaType.PARAMETER.matcher(s)
    var position = typeSubtype.end()
    // Each pass limits the matcher to the rest of the string and needs a match at its start, so
    // any text that does not match throws.
    while (position < s.length) {
        parameter.region(position, s.length)
        if (!parameter.lookingAt()) {
            throw IllegalArgumentException("Parameter is not formatted correctly: \"${s.substring(position)}\" for: \"$s\"")
        }

        val name = parameter.group(1)
        if (name == null) {
            position = parameter.end()
            continue
        }

        // Group 3 is used when group 2 is null; a single-quoted value longer than two characters
        // loses its quotes, so "'utf-8'" becomes "utf-8" while "''" is kept.
        var value = parameter.group(2)
        if (value == null) {
            value = parameter.group(3)
        } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
            value = value.substring(1, value.length - 1)
        }

        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)
        position = parameter.end()
    }
    return MediaType(s, type, subtype, parameterNamesAndValues.toTypedArray())
}
