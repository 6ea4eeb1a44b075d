/*
 * Picks one of five button label texts by kind, reading a shared Compose state whose expected type
 * depends on that kind. Because the label is a RowScope extension, it can only be emitted inside a
 * Row.
 */
package app.finance.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.localizeString

class ButtonLabels(
    private val kind: Int,
    private val state: MutableState<*>,
) {
    @Composable
    fun RowScope.Label() {
        // Kinds 0, 1, 2 and the default branch cast state.value to String, Set and Boolean, so a
        // state of another type throws ClassCastException while composing. Kind 3 only checks for
        // null.
        when (kind) {
            0 -> Text(
                text = localizeString(state.value as String),
                modifier = Modifier.weight(1f),
            )
            1 -> Text(
                text = localizeString(if ((state.value as Set<*>).isEmpty()) "Expand all" else "Collapse all"),
                color = ColorTokens.getAccent(),
                fontWeight = FontWeight.Medium,
            )
            2 -> Text(
                text = localizeString(
                    if (state.value as Boolean) "Sending…" else "Request to join",
                ),
                color = ColorTokens.getAccentOn(),
                fontWeight = FontWeight.SemiBold,
            )
            3 -> Text(
                text = localizeString(
                    if (state.value == null) "Choose backup file" else "Choose another file",
                ),
                color = ColorTokens.getAccent(),
            )

            else -> Text(
                text = if (state.value as Boolean) "Creating..." else "Create",
            )
        }
    }
}
