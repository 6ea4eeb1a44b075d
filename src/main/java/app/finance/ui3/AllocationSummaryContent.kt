/*
 * Shows a full-width summary row: the left column holds a label over the total formatted with the
 * "MYR" code, and the right column, aligned to the end, holds a label over the number of entries
 * in the list inside state. Reading state.value during invoke subscribes this content to that
 * state, so replacing the list recomposes the count. The total is a fixed val, so a changed total
 * needs a new instance.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.finance.ui4.formatCurrency

class AllocationSummaryContent(
    val total: Double,
    val state: MutableState<List<*>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // SpaceBetween pushes the two columns to opposite edges, with the 14 dp padding applied
        // around both.
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = StringResourceIds2.localizeDescription("TOTAL ALLOCATION"),
                    color = ColorTokens.paper(),
                    style = TextStyles.label,
                )
                // The Double is handed to formatCurrency unchanged, so any rounding comes from
                // that function.
                Text(
                    text = formatCurrency(total, "MYR"),
                    color = ColorTokens.accent(),
                    style = TextStyles.bodyStrong.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = StringResourceIds2.localizeDescription("LINE ITEMS"),
                    color = ColorTokens.paper(),
                    style = TextStyles.label,
                )
                // Only the size is read and the element type is never checked, so any list works
                // and an empty one shows "0".
                Text(
                    text = state.value.size.toString(),
                    color = ColorTokens.ink(),
                    style = TextStyles.bodyStrong.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
