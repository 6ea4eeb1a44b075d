package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.finance.ui4.localizeString
import app.ui.theme.ColorTokens

/**
 * Text labels shown inside the dialogs' text buttons, chosen by [index].
 */
class TextButtonLabel(val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The label is skipped only when changed masked with 17 equals 16 and the composer is
     * skipping. Otherwise it is drawn.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                if (changed and 17 != 16 || !composer.skipping) {
                    // Coloured critical because this label belongs to a destructive action.
                    Text(localizeString("Delete", composer), null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Indexes 1 and 7 share the same Save label.
            1, 7 -> {
                if (changed and 17 != 16 || !composer.skipping) {
                    Text(localizeString("Save", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (changed and 17 != 16 || !composer.skipping) {
                    // Drawn in the accent colour so it stands apart from the plain labels.
                    Text(localizeString("Suggest a strong password", composer), null, ColorTokens.getAccent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // These five indexes all show Cancel, in the default colour.
            6, 2, 5, 8, 9 -> {
                if (changed and 17 != 16 || !composer.skipping) {
                    Text(localizeString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (changed and 17 != 16 || !composer.skipping) {
                    // Coloured critical like Delete.
                    Text(localizeString("Replace", composer), null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (changed and 17 != 16 || !composer.skipping) {
                    // Every index not listed above falls here, including negatives and anything
                    // past 9.
                    Text(localizeString("Rename", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
