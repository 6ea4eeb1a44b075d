/*
 * Draws one part of a dropdown for picking a month-like value, with kind choosing which part. Any
 * nonzero kind emits one menu item per (value, label) pair; clicking an item writes its value into
 * monthState and closes the menu through expandedState. Kind 0 draws the anchor row, showing the
 * translated label of the current value next to a drop-down arrow. Both parts read and write the
 * same two state holders, so a pick made in the menu is what the anchor shows on the next
 * recomposition.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import app.ui.translate
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.ui.text.font.FontWeight

class SlotRenderer {
    final val items: List<Pair<Int, String>>
    final val expandedState: MutableState<Boolean>
    final val kind: Int
    final val monthState: MutableIntState

    constructor(items: List<Pair<Int, String>>, monthState: MutableIntState, expandedState: MutableState<Boolean>, kind: Int) {
        this.kind = kind
        this.items = items
        this.monthState = monthState
        this.expandedState = expandedState
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (kind != 0) {
            for ((value, label) in items) {
                DropdownMenuItem(
                    text = { Text(label) },
                    onClick = remember(value) {
                        {
                            monthState.intValue = value
                            expandedState.value = false
                        }
                    }
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Looks up the label for the stored value. For example, pairs (1, "January") and
                // (2, "February") with value 2 give "February"; a value with no matching pair
                // falls back to "January" before translation.
                val month = items.find { it.first == monthState.intValue }?.second ?: "January"
                Text(
                    text = translate(month),
                    color = if (expandedState.value) ColorTokens.primary() else ColorTokens.ink(),
                    style = TextStyles.bodyMedium.copy(fontWeight = FontWeight.W600)
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    tint = ColorTokens.inkSoft()
                )
            }
        }
    }
}
