/*
 * Shows the takwim item label followed by the title of the item whose id matches selectedItemId.
 * When the id is null or matches no item, the "none" string is shown instead. If two items share
 * an id, the first one wins.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjTakwim.Item
import java.util.ArrayList

@Composable
private fun RowScope.TakwimItemButtonContent(items: ArrayList<Item>, selectedItemId: MutableState<String?>) {
    val takwimItemLabel = stringResource(R.string.finance_disbursement_mirror_takwim_item)
    val selectedTitle = items.firstOrNull { it.id == selectedItemId.value }?.title
        ?: stringResource(R.string.finance_disbursement_mirror_takwim_item_none)
    // The RowScope receiver is what makes weight(1f) available, so the text fills the rest of the
    // row.
    Text(
        text = "$takwimItemLabel: $selectedTitle",
        modifier = Modifier.weight(1f)
    )
}
