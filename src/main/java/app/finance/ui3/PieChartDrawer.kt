/*
 * Draws a ring chart on a Compose canvas. A full background circle is drawn first, then one arc
 * per category amount, laid end to end clockwise from the top. Each arc is inset by half the
 * stroke width so that the whole stroke stays inside the canvas bounds.
 */
package app.finance.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinanceCategoryAmount

internal class PieChartDrawer(
    val strokeDp: Float,
    val backgroundColor: Color,
    val amounts: List<FinanceCategoryAmount>,
    val total: Double
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        val strokeWidth = with(canvas) { strokeDp.dp.toPx() }
        val stroke = Stroke(strokeWidth)
        val inset = strokeWidth / 2
        val size = Size(canvas.size.width - strokeWidth, canvas.size.height - strokeWidth)
        val topLeft = Offset(inset, inset)
        canvas.drawArc(backgroundColor, 0f, 360f, false, topLeft, size, style = stroke)
        var startAngle = -90f
        amounts.forEachIndexed { index, amount ->
            val sweepAngle = (360.0f * (amount.amount / total)).toFloat()
            // The "Not in Budget" slice always takes the accent color; the others cycle through
            // chartColors by list position.
            val color = if (amount.label == "Not in Budget")  accentColor
            else chartColors[index % chartColors.size]
            canvas.drawArc(color, startAngle, sweepAngle, false, topLeft, size, style = stroke)
            startAngle += sweepAngle
        }
    }
}
