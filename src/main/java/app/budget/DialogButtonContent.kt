/*
 * Renders a dialog button label inside a row slot, with index 0 showing the reset label and every
 * other index the cancel label. The companion keeps one shared instance of each.
 */
package app.budget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.StringResourceIds2

class DialogButtonContent(val index: Int):
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        when(index) {
        0 -> Text(StringResourceIds2.formatIntegerString("Reset to Defaults"))
        else -> Text(StringResourceIds2.formatIntegerString("Cancel"))
        }
    }
    companion object {
        val resetButton = DialogButtonContent(0)
        val cancelButton = DialogButtonContent(1)
    }
}
