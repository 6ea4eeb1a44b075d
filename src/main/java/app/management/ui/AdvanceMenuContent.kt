/*
 * Fills a dropdown menu as a composable object: one entry with empty text that runs
 * AdvanceStateResetAction, then one entry per takwim item that runs ItemSelectAction. Every click
 * handler gets the shared selection and expanded states.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjTakwim

internal class AdvanceMenuContent(
    private val selectedItem: MutableState<String?>,
    private val items: List<BjTakwim.Item>,
    private val menuExpanded: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The empty entry always comes first, above the item entries.
        DropdownMenuItem(text = {}, onClick = AdvanceStateResetAction(selectedItem, menuExpanded))
        items.forEach { item ->
            DropdownMenuItem(text = TakwimItemLambda(item), onClick = ItemSelectAction(item, selectedItem, menuExpanded))
        }
    }
}
