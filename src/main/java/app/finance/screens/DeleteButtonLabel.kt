/*
 * Shows the label for a delete button: mode 0 names the imported-only delete with counts.second,
 * and any other mode names the delete-all with counts.first, both in the danger colour.
 */
package app.finance.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.localized
import app.ui.theme.dangerColor

@Composable
fun DeleteButtonLabel(
    mode: Int,
    counts: Pair<Int, Int>,
) {
    when (mode) {
        0 -> Text(localized("Delete imported entries only (${counts.second})"), color = dangerColor())
        else -> Text(localized("Delete all entries (${counts.first})"), color = dangerColor())
    }
}
