/*
 * Renders the items of a dropdown menu. Each item writes its choice into the shared selection
 * state and closes the menu by setting expanded to false.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ColumnScope.DropdownMenuContent2(
    selection: MutableState<String>,
    options: List<String>,
    expanded: MutableState<Boolean>
) {
    // This blank item clears the selection to an empty string.
    DropdownMenuItem(
        text = { },
        onClick = { selection.value = ""; expanded.value = false }
    )
    options.forEach { option ->
        DropdownMenuItem(
            text = { TextLabelContentClass(option) },
            onClick = { selection.value = option; expanded.value = false }
        )
    }
}
