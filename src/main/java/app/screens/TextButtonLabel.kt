/*
 * Renders the text of dialog buttons as a composable function object that takes a RowScope, picked
 * by index. invoke forwards the scope, composer and change flags to the stored lambda, which calls
 * Content, and every label is localized before display.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.localizeString
import app.ui.theme.ColorTokens

/**
 * Text labels shown inside the dialogs' text buttons, chosen by [index].
 */
class TextButtonLabel(val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = { Content() }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (RowScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

    @Composable
    fun Content() {
        // Several indexes share one label. 1 and 7 show Save, 2, 5, 6, 8 and 9 show Cancel, and
        // any unmatched index, such as 10 or -1, shows Rename.
        when (index) {
            0 -> {
                    // Destructive choices, Delete here and Replace below, use the critical color.
                    Text(localizeString("Delete"), color = ColorTokens.critical)
            }
            1, 7 -> {
                    Text(localizeString("Save"))
            }
            3 -> {
                    Text(localizeString("Suggest a strong password"), color = ColorTokens.accent)
            }
            6, 2, 5, 8, 9 -> {
                    Text(localizeString("Cancel"))
            }
            4 -> {
                    Text(localizeString("Replace"), color = ColorTokens.critical)
            }
            else -> {
                    Text(localizeString("Rename"))
            }
        }
    }
}
