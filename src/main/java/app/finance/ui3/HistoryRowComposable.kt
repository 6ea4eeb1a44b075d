/*
 * Renders one of three text layouts for a history row, picked by variant, with index and total
 * meaning different things in each layout.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.util.StringUtils
import com.melvaza.churchos.R

@Composable
private fun HistoryRowComposable(
    variant: Int,
    index: Int,
    total: Int,
) {
    when (variant) {
        // Variant 0 formats index into a string resource and bolds the row only when index equals
        // total, so index 5 of total 5 is bold and 4 of 5 is normal.
        0 -> Text(
            text = StringResources.get(R.string.txt_history_row_composable_1_s, index),
            fontWeight = if (index == total) FontWeight.Bold else FontWeight.Normal,
        )
        1 -> {
            // Variant 1 looks index up through StringResources.get and appends the total in
            // parentheses only when positive: total 3 adds " (3)", total 0 adds nothing.
            val label = StringResources.get(index)
            val totalSuffix = if (total > 0) " ($total)" else ""
            Text(text = StringUtils.append(label, totalSuffix))
        }
        else -> Column(modifier = Modifier) {
            Text(
                text = StringResources.get(index),
                style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = StringResources.get(total),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle,
            )
        }
    }
}
