/*
 * Draws one stacked bar per headcount row across the canvas, then an optional dashed line at the
 * adult average. Every value is mapped to a vertical position through TeamHealthPalette.valueToY
 * with the same maxTotal, so the bars and the line share one scale.
 */
package app.attendance

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import attendance.model.HeadcountRow

class DrawBarChart(
    private val points: List<HeadcountRow>,
    private val averageAdults: Double?,
    private val averageLineColor: Color,
    private val maxTotal: Double,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Each row gets an equal slot, and the bar is the slot minus 4px, kept within 4 to 40px.
        // Width 400 over 10 rows gives a slot of 40 and a bar of 36. Width 100 over 50 rows gives
        // a slot of 2 but a bar of 4, wider than its slot.
        val slot = drawScope.size.width / points.size
        val barWidth = (slot - 4f).coerceIn(4f, 40f)

        points.forEachIndexed { index, point ->
            val left = index * slot + (slot - barWidth) / 2
            // Stack children, then visitors, then adults from the baseline up so the
            // bar height is the total headcount.
            val stack = listOf(
                TeamHealthPalette.Children to (point.children ?: 0),
                TeamHealthPalette.Visitors to (point.visitors ?: 0),
                TeamHealthPalette.Adults to (point.adults ?: 0),
            )
            // floorTotal is the running sum where the next segment starts. Missing or non-positive
            // counts are skipped without moving it.
            var floorTotal = 0.0
            stack.forEach { (color, slice) ->
                if (slice <= 0) return@forEach
                val top = floorTotal + slice
                val y = TeamHealthPalette.valueToY(drawScope, maxTotal, top)
                // The height runs from the floor value's position to the top value's, less 1px so
                // stacked segments stay apart, and it never goes below zero.
                drawScope.drawRect(
                    color = color,
                    topLeft = Offset(left, y),
                    size = Size(
                        barWidth,
                        (TeamHealthPalette.valueToY(drawScope, maxTotal, floorTotal) - y - 1f).coerceAtLeast(0f),
                    ),
                )
                floorTotal = top
            }
        }

        averageAdults?.let {
            val y = TeamHealthPalette.valueToY(drawScope, maxTotal, it)
            drawScope.drawLine(
                color = averageLineColor,
                start = Offset(0f, y),
                end = Offset(drawScope.size.width, y),
                strokeWidth = 3f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 8f)),
            )
        }
    }
}
