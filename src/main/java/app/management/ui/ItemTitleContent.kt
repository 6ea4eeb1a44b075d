package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.melvaza.churchos.management.model.BjTakwim

/**
 * Shows one item label built from the title, " · " and the proposed start date formatted by
 * formatDate.
 */
class ItemTitleContent(@JvmField val item: BjTakwim.Item) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // The text is shown unless the composer skips this unchanged group.
        val title = this.item.title
        val current = this.item
        val startDate = formatDate(current.proposedStartAt)
        val label = title + " · " + startDate
        Text(label)
    }
}
