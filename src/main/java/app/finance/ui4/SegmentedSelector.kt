/*
 * Lays out a full-width single-choice segmented row; the caller owns the selection and learns of
 * each tap through the tapped option's id.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One row of choices, each an (id, label) pair; the one whose id is [selectedId] is selected. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentedSelector(options: List<Pair<String, String>>, selectedId: String, onSelected: (String) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
        // itemShape takes each button's position and the option count, so the outer buttons get
        // the row's rounded ends. If no id equals selectedId, no button shows as selected. If ids
        // repeat, every matching button does.
        options.forEachIndexed { index, (id, label) ->
            SegmentedButton(
                selected = id == selectedId,
                onClick = { onSelected(id) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
            ) { Text(label) }
        }
    }
}
