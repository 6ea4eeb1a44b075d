/*
 * Draws one of two settings layouts, picked by an integer kind, around a MutableState supplied by
 * the caller. The save button hands that state to a ResetFormAction2 click handler. The approval
 * layout reads the state as a String and writes field edits back through TeamAssignBody kind 10,
 * which stores the text unchanged.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ButtonColors
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

/**
 * Settings content slots.
 *
 *   - kind 0: button, enabled while [checked] is off.
 *   - any other kind: description text and, while [checked] is on,
 *     a text field bound to [state].
 */
internal class SettingsContent(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val checked: Boolean
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val colors = ButtonColors.defaultColors()
                // With no key, remember keeps the handler built from the first state across
                // recompositions, even if a later call passes a different state.
                val onClick = remember { ResetFormAction2(5, state) }
                Button(
                    onClick = onClick,
                    enabled = !checked,
                    colors = colors,
                    content = { Text(stringResource(R.string.fin_settings_save)) }
                )
            }
            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The description swaps between the on and off strings as checked changes.
                    val name = stringResource(
                        if (checked) R.string.fin_settings_team_approval_on_desc
                        else R.string.fin_settings_team_approval_off_desc
                    )
                    Text(name, style = TextStyles.footnoteStyle)
                    if (checked) {
                        // The field only appears while checked is on, and this cast then requires
                        // state to hold a String or it throws.
                        val current = state.value as String
                        // Keyed on state, so a new state instance gets a fresh handler.
                        val onValueChange = remember(state) { TeamAssignBody(10, state) }
                        OutlinedTextField(
                            value = current,
                            onValueChange = onValueChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.fin_settings_approval_type)) }
                        )
                    }
                }
            }
        }
    }
}
