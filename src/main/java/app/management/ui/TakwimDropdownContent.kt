/*
 * Renders dropdown entries that select one takwim item or none, writing the choice into the shared
 * state and closing the menu on every click.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjTakwim

/** Menu entries: a leading entry without an item, then one entry per takwim item. */
@Composable
internal fun ColumnScope.TakwimDropdownContent(
    selectedItem: MutableState<BjTakwim.Item?>,
    items: List<BjTakwim.Item>,
    expanded: MutableState<Boolean>,
) {
    // The dash entry sets the selection to null, which is how the caller represents having no item
    // chosen.
    DropdownMenuItem(
        text = { Text("—") },
        onClick = {
            selectedItem.value = null
            expanded.value = false
        },
    )
    // Entries follow list order, and an empty list leaves only the dash entry.
    for (item in items) {
        DropdownMenuItem(
            text = { Text(item.title) },
            onClick = {
                selectedItem.value = item
                expanded.value = false
            },
        )
    }
}
