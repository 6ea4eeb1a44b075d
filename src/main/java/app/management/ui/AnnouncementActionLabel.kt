/*
 * Renders the label inside an announcement row's action button: index 0 gives the publish toggle
 * text from the row's status, and any other index gives the pin toggle text from whether pinnedAt
 * is set.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.displayText
import com.melvaza.churchos.management.model.AnnouncementRow

/** Text of an announcement row's publish (index 0) and pin buttons. */
class AnnouncementActionLabel(
    private val row: AnnouncementRow,
    private val index: Int,
) : (RowScope, Composer, Int) -> Unit {

    private val content: @Composable RowScope.() -> Unit = { Content() }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (RowScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

    @Composable
    fun Content() {
        when (index) {
            0 -> {
                // Only the exact status "draft" shows Publish; every other status value, including
                // an unexpected one, shows Unpublish.
                val isDraft = row.status == "draft"
                Text(if (isDraft) "Publish" else "Unpublish")
            }
            else -> {
                Text(displayText(if (row.pinnedAt == null) "Pin to top" else "Unpin"))
            }
        }
    }
}
