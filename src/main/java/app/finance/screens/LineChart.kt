/*
 * Plots net worth as a polyline with dots on a Canvas, above a baseline along the bottom edge.
 * Points are spaced evenly across the full width. Values are mapped so that minValue sits at the
 * bottom and minValue + range at the top. With fewer than two points only the baseline is drawn.
 */
package app.finance.screens

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.finance.model.NetWorthPoint

@Composable
fun LineChart(points: List<NetWorthPoint>, lineColor: Color, gridColor: Color, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, minValue: Float, range: Float) {
    Canvas(
        modifier = modifier
    ) {
        val w = size.width
        val h = size.height
        val axisY = h
        val axisStart = Offset(0f, axisY)
        val axisEnd = Offset(w, axisY)
        drawLine(
            color = gridColor,
            start = axisStart,
            end = axisEnd,
            strokeWidth = 1.dp.toPx()
        )
        if (points.size >= 2) {
            // Dividing by size - 1 puts the first point at x 0 and the last at the right edge, for
            // example 4 points on a width of 300 land at 0, 100, 200 and 300.
            val stepX = w / (points.size - 1)
            val pts = points.mapIndexed { idx, point ->
                val value = point.netMinor.toFloat()
                // Canvas y grows downward, so the scaled value is subtracted from h: with minValue
                // 0, range 1000 and h 200, a value of 250 lands at y 150.
                val y = h - ((value - minValue) / range) * h
                Offset(idx * stepX, y)
            }
            for (i in 0 until pts.size - 1) {
                drawLine(color = lineColor,
                    start = pts[i],
                    end = pts[i + 1],
                    strokeWidth = 2.5.dp.toPx(),
                    cap = StrokeCap.Round)
            }
            // Dots are drawn after all segments so they sit on top of the line.
            pts.forEach { pt -> drawCircle(color = lineColor,
                radius = 3.dp.toPx(),
                center = pt) }
        }
    }
}
