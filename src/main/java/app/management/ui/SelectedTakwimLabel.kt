/*
 * Returns row content that shows a label followed by the title of the item whose id matches the
 * selected id.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjTakwim

fun SelectedTakwimLabel(items: List<BjTakwim.Item>, selectedId: MutableState<String?>): @Composable RowScope.() -> Unit {
    return {
        val label = stringResource(R.string.bj_takwim)
        val title = items.firstOrNull { it.id == selectedId.value }?.title
        // The title wins if an item matches; a null selection shows the bj_none text; a set id
        // with no matching item shows a dash.
        val value = title ?: if (selectedId.value == null) stringResource(R.string.bj_none) else "—"
        Text("$label: $value", Modifier.weight(1.0f, true))
    }
}
