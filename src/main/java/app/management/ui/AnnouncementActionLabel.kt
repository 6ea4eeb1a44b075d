package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.text.displayText
import com.melvaza.churchos.management.model.AnnouncementRow

/** Text of an announcement row's publish (index 0) and pin buttons. */
class AnnouncementActionLabel(
    private val row: AnnouncementRow,
    private val index: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, int: Int) {
        when (index) {
            0 -> {
                // Same skip check as the other button labels: changed bits equal to 16 together
                // with a skipping composer skip the group.
                if ((int and 0x11).equals(16).not() || composer.skipping.not()) {
                    val z = row.status == "draft"
                    // Matches the toggle: only "draft" offers publishing, and every other status
                    // offers unpublishing.
                    Text(if (z) "Publish" else "Unpublish")
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((int and 0x11).equals(16).not() || composer.skipping.not()) {
                    // The label follows pinnedAt: null shows "Pin to top".
                    Text(displayText(if (row.pinnedAt == null) "Pin to top" else "Unpin"))
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
