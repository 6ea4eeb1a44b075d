package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

var stringLocalizer: ImageVector? = null

/** Looks up a string resource for [value]; falls back to [value] itself when none is known. */
@Composable
fun formatIntegerString(value: String): String {
    val resId = StringResourceIds2.findStringResId(value)
    return if (resId != null) stringResource(resId) else value
}

/**
 * The same lookup for code that holds the composer itself: reads the configuration and context
 * from it, as stringResource does.
 */
@OptIn(InternalComposeApi::class)
fun formatIntegerString(value: String, composer: Composer): String {
    val resId = StringResourceIds2.findStringResId(value) ?: return value
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(resId)
}

/** The other names the screens call [formatIntegerString] by. */
@Composable fun localized(value: String): String = formatIntegerString(value)
@Composable fun translate(value: String): String = formatIntegerString(value)
@Composable fun translateText(value: String): String = formatIntegerString(value)
@Composable fun tr(value: String): String = formatIntegerString(value)
@Composable fun stringLocalizer(value: String): String = formatIntegerString(value)
@Composable fun localize(value: String): String = formatIntegerString(value)
@Composable fun translateDynamic(value: String): String = formatIntegerString(value)
@Composable fun localizedLabel(value: String): String = formatIntegerString(value)
@Composable fun localizeLabel(value: String): String = formatIntegerString(value)
@Composable fun localizeString(value: String): String = formatIntegerString(value)
@Composable fun displayText(value: String): String = formatIntegerString(value)
@Composable fun String.localizeIntegerString(): String = formatIntegerString(this)

/** The lookups above, for screens that call them on StringResources. */
object StringResources {
    @Composable fun localized(value: String): String = formatIntegerString(value)
    @Composable fun format(id: Int, vararg args: Any): String = stringResource(id, *args)
}
@JvmName("stringLocalizerOf") @Composable fun String.stringLocalizer(): String = formatIntegerString(this)

/**
 * Localizes a description, either as a whole or by translating a known part of it
 * (a label before a count, before a colon, after a leading number, or a fixed prefix).
 */
@Composable
fun localizeDescription(value: String): String {
    val direct = formatIntegerString(value)
    // A string counts as translated only when the result differs from the input, so a resource
    // whose text equals its key falls through to the partial matches.
    if (direct != value) return direct

    // For "Rent (3)", only "Rent" is translated and " (3)" is kept unchanged.
    val countMatch = Regex("^(.+?) \\((\\d+)\\)$").matchEntire(value)
    if (countMatch != null) {
        val translated = formatIntegerString(countMatch.groupValues[1])
        if (translated != countMatch.groupValues[1]) return "$translated (${countMatch.groupValues[2]})"
    }

    val labeledMatch = Regex("^([A-Za-z][A-Za-z &/.-]+): (.+)$").matchEntire(value)
    if (labeledMatch != null) {
        val translated = formatIntegerString(labeledMatch.groupValues[1])
        if (translated != labeledMatch.groupValues[1]) return "$translated: ${labeledMatch.groupValues[2]}"
    }

    val dayMatch = Regex("^(\\d+) (.+)$").matchEntire(value)
    if (dayMatch != null) {
        val translated = formatIntegerString(dayMatch.groupValues[2])
        if (translated != dayMatch.groupValues[2]) return "${dayMatch.groupValues[1]} $translated"
    }

    for (prefix in listOf("Posted to", "Recorded by", "Spent", "Available", "Released")) {
        if (value.startsWith("$prefix ")) {
            val translated = formatIntegerString(prefix)
            // removePrefix keeps the separating space, so "Spent 40" becomes the translated prefix
            // followed by " 40".
            if (translated != prefix) return translated + value.removePrefix(prefix)
        }
    }
    return value
}

/** [localizeDescription] under the names other screens call it by. */
@Composable fun localizedDynamicText(value: String): String = localizeDescription(value)
@Composable fun localizedCaption(value: String): String = localizeDescription(value)

/** The lookup under the name other screens call it by. */
object Localization {
    @Composable fun text(value: String): String = formatIntegerString(value)
}
