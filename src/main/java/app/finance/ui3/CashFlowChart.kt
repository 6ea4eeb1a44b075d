/*
 * Draws one column per month, each with an income bar, an expense bar, a month label and a
 * coloured net badge. A single bar width is worked out from the available width, and that width
 * decides both whether the row scrolls and how wide each badge is. Bars are drawn by amountBar
 * with the caller's scale, and colours, styles and label translation come from the shared theme
 * and resolver objects.
 */
package app.finance.ui3

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinanceCashFlowMonth
import java.util.Locale
import kotlin.math.abs

/** Monthly income/expense bars with a net badge; scrolls when the bars don't fit the available width. */
@Composable
fun CashFlowChart(
    months: List<FinanceCashFlowMonth>,
    scale: Double,
) {
    BoxWithConstraints {
        val spacing = 6.dp
        val minWidth = 38.dp
        // Shares the width left after the gaps evenly across the months; at 360dp with 6 months
        // this is (360 - 5*6) / 6 = 55dp.
        val fittedWidth = ((maxWidth - spacing * (months.size - 1)) / months.size)
        // Bars never go below 38dp, so at 360dp with 12 months the fitted 24.5dp is raised to
        // 38dp.
        val barWidth = if (fittedWidth > minWidth) fittedWidth else minWidth
        val modifier =
            if ((spacing * (months.size - 1) + barWidth * months.size) > maxWidth) {
                Modifier.horizontalScroll(rememberScrollState())
            } else {
                Modifier
            }
        Row(
            modifier = Modifier.fillMaxWidth().then(modifier).padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Bottom,
        ) {
            months.forEach { entry ->
                Column(
                    modifier = Modifier.width(barWidth),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Bottom alignment puts the income and expense bars on a shared baseline even
                    // when their heights differ.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        amountBar(entry.income, scale, ColorTokens.getSuccess())
                        amountBar(entry.expense, scale, ColorTokens.getCritical())
                    }
                    // A blank label falls back to the first three characters of the month field
                    // before it is translated.
                    val month = entry.label.ifBlank { entry.month.take(3) }
                    Text(
                        text = TextResolver.translateLabel(month),
                        color = ColorTokens.getInk(),
                        maxLines = 1,
                        style = TextStyles.counterStyle.copy(fontWeight = u1.t_2.T),
                    )
                    val net = entry.net
                    // A net of zero counts as positive, so it gets the success colour and a plus
                    // sign.
                    val color = if (net >= 0) ColorTokens.getSuccess() else ColorTokens.getCritical()
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(color.copy(alpha = 0.18f))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                    ) {
                        // The sign is written separately and the amount uses its absolute value
                        // with US grouping and no decimals, so -1234.6 shows as -RM 1,235. The
                        // extent passed is barWidth minus 8dp, which equals the badge box's 4dp
                        // padding on each side.
                        AutoSizeText(
                            "${if (net >= 0) "+" else "-"}RM ${String.format(Locale.US, "%,.0f", abs(net))}",
                            color,
                            TextStyles.counterStyle.copy(fontWeight = u1.t_2.T),
                            8.5f,
                            androidx.compose.foundation.layout.d_2.u(Modifier, barWidth - 8.dp),
                            6.0f,
                            0,
                        )
                    }
                }
            }
        }
    }
}
