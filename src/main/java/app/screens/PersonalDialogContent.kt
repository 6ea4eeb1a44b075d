/*
 * Supplies the icons, titles and message bodies of the Personal space screens and dialogs as one
 * composable function object, picked by index. A caller passes an instance where a content lambda
 * taking a Composer and change flags is expected. invoke forwards both to the stored content
 * lambda, which calls Content. Content branches on index on each composition, and every string it
 * shows goes through localizeString first.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.localizeString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Content lambdas of the Personal space screens and dialogs (icons, titles and
 * messages), chosen by [index].
 */
class PersonalDialogContent(val index: Int) : Function2<Composer, Int, Unit> {
    /**
     * Wrapping Content in a lambda gives invoke a single composable value to cast and call, and it
     * is built once per instance.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * A caller holding this object as a Function2 reaches Content only through this path, with
     * composer and changed passed on unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // Indexes 0 to 6 each map to one element. Any other value, including 7 or a negative
        // index, falls to the else branch.
        when (index) {
            0 -> {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, localizeString("Back"), tint = ColorTokens.ink)
            }
            1 -> {
                    Text(localizeString("Rename"))
            }
            2 -> {
                    Icon(Icons.Filled.ContentCopy, localizeString("Copy"), tint = ColorTokens.inkMuted)
            }
            3 -> {
                    Text(localizeString("Replace your private items on this phone?"))
            }
            // Unlike the other branches, this one lays out several texts: padding around the
            // column and itemSpacing between the heading and each note.
            4 -> {
                    // "Good to know" heading followed by one line per note
                    Column(
                        Modifier.padding(ThemeSpacing.contentPadding),
                        Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                        Alignment.Start
                    ) {
                        Text(localizeString("Good to know"), color = ColorTokens.ink, style = TextStyles.title)
                        // Each note is localized by itself, so every line needs its own
                        // translation entry, and the list order sets the order on screen.
                        for (note in listOf(
                            "Nobody at the church, at MelvaZa or on the platform can read what is kept on this phone only. It is not sent to any server.",
                            "Someone who knows this phone's PIN AND can sign in to your account on this phone can open your Personal space. Do not share your phone PIN.",
                            "A new phone or a reinstalled app does not bring these items along. Make a backup file (Backup & Restore) and keep its password safe."
                        )) {
                            Text(localizeString(note), color = ColorTokens.inkMuted, style = TextStyles.body)
                        }
                    }
            }
            5 -> {
                    Text(localizeString("New prayer"))
            }
            6 -> {
                    Text(localizeString("Share a copy with the church?"))
            }
            else -> {
                    // This long explanation is the fallback for every index not matched above.
                    Text(localizeString("A copy will be sent to the church. The original stays in Personal. You can edit it and choose who sees it on the church form, then tap Send there."))
            }
        }
    }
}
