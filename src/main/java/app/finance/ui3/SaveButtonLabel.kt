/*
 * Draws the label of a save button inside its Row, choosing among the saving, update and save
 * texts from two flags. invoke casts the untyped scope, Composer and change bitmask. It then emits
 * one semi-bold Text in the theme's onSecondary color, or skips the group when nothing needs
 * redrawing.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.ui.text.LocalizationExtKt
import app.ui.theme.ColorTokens

internal class SaveButtonLabel(
    private val isSaving: Boolean,
    private val isUpdate: Boolean
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int

        // The label has no composable parameters of its own, so the group is skipped whenever the
        // masked flags equal 16 and the composer allows skipping.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val labelResId: Int
            val fallbackText: String

            // isSaving is checked first, so it wins when both flags are true.
            if (isSaving) {
                labelResId = 1085510025
                fallbackText = "Saving…"
            } else if (isUpdate) {
                labelResId = 1085511528
                fallbackText = "Update"
            } else {
                labelResId = 1085512518
                fallbackText = "Save"
            }

            // The resource id and its English fallback text are passed together to keyedText,
            // whose result is the text shown.
            val text = LocalizationExtKt.keyedText(composer, labelResId, fallbackText, composer, false)
            val fontWeight = FontWeight.SemiBold

            Text(
                text, null, ColorTokens.getOnSecondary(composer), 0L, fontWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 196608, 0, 131034
            )
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
