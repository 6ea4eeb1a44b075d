package app.finance.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** Read-only field showing the label of [selectedKey] (or the key itself when it has no
 *  label) with a menu listing all [options] as key to label pairs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.KeyedOptionField(
    options: List<Pair<String, String>>,
    selectedKey: String,
    expanded: MutableState<Boolean>,
    onSelect: (String) -> Unit,
) {
    // An unknown key is shown as-is instead of leaving the field blank.
    val selectedLabel = options.firstOrNull { it.first == selectedKey }?.second ?: selectedKey
    // With readOnly and a no-op onValueChange, the text changes only when a menu item is picked.
    OutlinedTextField(
        value = selectedLabel,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        readOnly = true,
        label = { Text("Select") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) {
        // Picking an item reports its key, not its label, then closes the menu.
        options.forEach { (key, label) ->
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    onSelect(key)
                    expanded.value = false
                },
            )
        }
    }
}

/** Menu items for plain text [options]; a trimmed, non-empty [current] value that is not
 *  among them is offered first, and the current entry is marked with a check. */
@Composable
internal fun ColumnScope.TextOptionMenuItems(
    options: List<String>,
    current: String,
    expanded: MutableState<Boolean>,
    onSelect: (String) -> Unit,
) {
    val trimmed = current.trim()
    // For example, options ["A", "B"] with current " C " give ["C", "A", "B"]. An empty or blank
    // current adds nothing.
    val items = if (trimmed.isNotEmpty() && !options.contains(trimmed)) listOf(trimmed) + options else options
    for (option in items) {
        DropdownMenuItem(
            text = { Text(option) },
            onClick = {
                onSelect(option)
                expanded.value = false
            },
            trailingIcon = {
                if (option == trimmed) Icon(Icons.Default.Check, contentDescription = null)
            },
        )
    }
}

/** Menu items for every key to label pair in [options] except the one keyed [excludedKey]. */
@Composable
internal fun ColumnScope.OtherKeyedOptionMenuItems(
    options: List<Pair<String, String>>,
    excludedKey: String,
    expanded: MutableState<Boolean>,
    onSelect: (String) -> Unit,
) {
    // Every pair with the excluded key is dropped, including duplicates. If nothing remains, no
    // items are shown.
    val remaining = options.filter { it.first != excludedKey }
    for (option in remaining) {
        DropdownMenuItem(
            text = { Text(option.second) },
            onClick = {
                onSelect(option.first)
                expanded.value = false
            },
        )
    }
}
