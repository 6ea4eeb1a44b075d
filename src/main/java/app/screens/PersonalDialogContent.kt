package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.finance.ui4.localizeString
import app.graphics.CopyIcon
import app.icons.ArrowBackIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Content lambdas of the Personal space screens and dialogs (icons, titles and
 * messages), chosen by [index].
 */
class PersonalDialogContent(val index: Int) : Function2<Composer, Int, Unit> {
    /**
     * When the low two bits of changed equal 2 and the composer is skipping, skipToGroupEnd keeps
     * the earlier output. Otherwise the content is emitted again. Every case follows this pattern.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // The localized "Back" is the icon's content description for accessibility,
                    // not visible text.
                    Icon(ArrowBackIcon.get(), localizeString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    Text(localizeString("Rename", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Tinted with the muted ink colour, unlike the Back icon.
                    Icon(CopyIcon.get(), localizeString("Copy", composer), null, ColorTokens.getInkMuted(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    Text(localizeString("Replace your private items on this phone?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // "Good to know" heading followed by one line per note
                    Column(
                        Modifier.padding(ThemeSpacing.contentPadding),
                        Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                        Alignment.Start
                    ) {
                        // The heading uses ink and the title style, while the notes below use
                        // muted ink and the body style.
                        Text(localizeString("Good to know", composer), null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.title, composer, 0, 0, 65530)
                        // The notes render in list order, one Text each. Each sentence is passed
                        // through localizeString when drawn, so a new note only needs to be
                        // appended here.
                        for (note in listOf(
                            "Nobody at the church, at MelvaZa or on the platform can read what is kept on this phone only. It is not sent to any server.",
                            "Someone who knows this phone's PIN AND can sign in to your account on this phone can open your Personal space. Do not share your phone PIN.",
                            "A new phone or a reinstalled app does not bring these items along. Make a backup file (Backup & Restore) and keep its password safe."
                        )) {
                            Text(localizeString(note, composer), null, ColorTokens.getInkMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65530)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    Text(localizeString("New prayer", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Index 6 asks the question. The else branch gives the explanation that goes
                    // with it.
                    Text(localizeString("Share a copy with the church?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Any index other than 0 to 6 lands here, so an unlisted index still shows
                    // this explanation.
                    Text(localizeString("A copy will be sent to the church. The original stays in Personal. You can edit it and choose who sees it on the church form, then tap Send there.", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
