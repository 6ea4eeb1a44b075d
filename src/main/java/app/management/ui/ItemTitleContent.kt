package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.melvaza.churchos.management.model.BjTakwim
import app.ui.theme.ComposableContent

/**
 * Shows one item label built from the title, " · " and the proposed start date formatted by
 * formatDate.
 */
class ItemTitleContent(@JvmField val item: BjTakwim.Item) : ComposableContent() {

    @Composable
    override fun Content() {
        // The text is shown unless the composer skips this unchanged group.
        val title = this.item.title
        val current = this.item
        val startDate = formatDate(current.proposedStartAt)
        val label = title + " · " + startDate
        Text(label)
    }
}
