/*
 * Renders one full-width action button chosen by an integer variant, with every branch wired to
 * the same click callback. Variants 0–2 are outlined 48 dp buttons that differ only in their
 * content lambda. Variant 3 is a filled 52 dp button. Variants 4 and 5 are filled buttons with no
 * fixed height. Every other value falls through to a text button. Most branches disable the button
 * while `selected` is true.
 */
package app.attendance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui2.ApprovalActionButtons
import app.finance.ui3.ListItemStyles
import app.ui.theme.ColorTokens
import app.ui.ButtonColors

@Composable
private fun ListItemContent(
    variant: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Any variant outside 0–5, including negative values, reaches the `else` branch and gets a
    // plain text button.
    when (variant) {
        0 -> OutlinedButton(
            onClick,
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            !selected,
            colors = ButtonColors.outlined(),
        ) { ScreenLambdas.screenLambda17(null) }
        1 -> OutlinedButton(
            onClick,
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            !selected,
            colors = ButtonColors.outlined(),
        ) { ScreenLambdas.screenLambda18(null) }
        2 -> OutlinedButton(
            onClick,
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            !selected,
            colors = ButtonColors.outlined(),
        ) { ScreenLambdas.screenLambda19(null) }
        // The container color depends on selection: `ColorTokens.inkFaint` while selected,
        // otherwise the color returned by `StringUtils.colorInGroup` for the current composer.
        3 -> Button(
            onClick,
            Modifier
                .fillMaxWidth()
                .height(52.dp),
            !selected,
            colors = ButtonColors.create(
                if (selected) ColorTokens.inkFaint
                else StringUtils.colorInGroup(currentComposer, 1528774753, currentComposer, false),
            ),
        ) { ScreenLambdas.screenLambda16(null) }
        // This branch passes `selected` straight through as `enabled`, so unlike the other
        // branches this button is clickable only while selected.
        4 -> Button(
            onClick,
            Modifier.fillMaxWidth(),
            selected,
            colors = ButtonColors.create(),
        ) { ListItemStyles.rowHeaderStyle(null) }
        5 -> Button(
            onClick,
            Modifier.fillMaxWidth(),
            !selected,
            colors = ButtonColors.create(),
        ) {
            // The selection flag is forwarded into the button content, so the content can follow
            // the same state that disables the button.
            ApprovalActionButtons(selected, null, 12)
        }
        else -> TextButton(onClick, enabled = !selected, colors = ButtonColors.text()) {
            ListItemStyles.rowFooterStyle(null)
        }
    }
}
