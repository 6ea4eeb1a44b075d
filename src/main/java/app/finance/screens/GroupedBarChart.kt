/*
 * Draws a bar chart on a Canvas, with one group of three rounded bars per ChartBar for income,
 * spending and saving. A baseline runs along the bottom edge. Each group gets an equal share of
 * the width, and each bar's height is its value divided by maxValue, times the canvas height. The
 * caller supplies maxValue, so bars scale against it rather than against the data.
 */
package app.finance.screens

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.finance.model.ChartBar

@Composable
fun GroupedBarChart(bars: List<ChartBar>, axisColor: Color, firstColor: Color, secondColor: Color, thirdColor: Color, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, maxValue: Float) {
    Canvas(
        modifier = modifier
    ) {
        val w = size.width
        val h = size.height
        val axisY = h
        val axisStart = Offset(0f, axisY)
        val axisEnd = Offset(w, axisY)
        drawLine(
            color = axisColor,
            start = axisStart,
            end = axisEnd,
            strokeWidth = 1.dp.toPx()
        )
        if (bars.isNotEmpty()) {
            // Worked example: width 300 with 3 bars gives groupW 100, barW about 23.3 and padL 15,
            // so group 1 starts at x 115. Its bars sit at 115, 138.3 and 161.7, each about 19.8
            // wide after the 0.85 gap factor.
            val groupW = w / bars.size
            val barW = groupW * 0.7f / 3
            val padL = groupW * 0.15f
            bars.forEachIndexed { i, bar ->
                val x0 = padL + i * groupW
                val colors = listOf(bar.income.toFloat() to firstColor,
                    bar.spending.toFloat() to secondColor,
                    bar.saving.toFloat() to thirdColor)
                for ((j, pair) in colors.withIndex()) {
                    val (value, color) = pair
                    // A value equal to maxValue fills the full height. Bars are anchored at the
                    // bottom by placing the top at h - barH.
                    val barH = (value / maxValue) * h
                    drawRoundRect(
                        color = color,
                        topLeft = Offset(x0 + j * barW, h - barH),
                        size = Size(barW * 0.85f, barH),
                        cornerRadius = CornerRadius(3.dp.toPx())
                    )
                }
            }
        }
    }
}
